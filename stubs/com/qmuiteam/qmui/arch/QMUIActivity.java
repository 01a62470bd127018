package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI arch's QMUIActivity (com.qmuiteam:qmui arch module, not served): the app's
 * base activity only needs it to be an AppCompatActivity.
 */
public class QMUIActivity extends AppCompatActivity {
}
