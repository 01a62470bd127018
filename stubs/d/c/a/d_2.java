package d.c.a;

import java.util.List;

/**
 * Stand-in for XXPermissions' OnPermissionCallback (obfuscated d, not served).
 */
public interface d_2 {

    /** Permissions that were granted; allGranted when every requested one is. */
    void b(List<String> granted, boolean allGranted);

    /** Permissions that were denied; neverAskAgain when the system will not ask again. */
    void a(List<String> denied, boolean neverAskAgain);
}
