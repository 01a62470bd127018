/*
 * Pairs a list of option strings with an int position.
 */
package evtetro.box.reading.model;

import java.util.List;

public class GuessAddModel {
    public List<String> options;
    public int pos;
}
