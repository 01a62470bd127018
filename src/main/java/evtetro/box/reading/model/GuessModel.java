/*
 * Bundles a DataModel, an image string and a GuessAddModel; the constructor keeps the references
 * it is given.
 */
package evtetro.box.reading.model;

public class GuessModel {
    public DataModel mDataModel;
    public GuessAddModel mAddGuessModel;
    public String img;

    public GuessModel(DataModel data, String img, GuessAddModel add) {
        this.mDataModel = data;
        this.img = img;
        mAddGuessModel = add;
    }
}
