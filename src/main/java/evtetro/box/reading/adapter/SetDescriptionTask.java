package evtetro.box.reading.adapter;

import com.haitang.literature.library.R;

/**
 * Runs on the main thread through View.post and writes the parsed text into des, unless the row
 * has since been bound to another novel.
 */
class SetDescriptionTask implements Runnable {
    final ParseContentThread parent;
    final String description;

    SetDescriptionTask(ParseContentThread parent, String description) {
        this.parent = parent;
        this.description = description;
    }

    @Override
    public void run() {
        if (parent.holder.getView(R.id.des).getTag() == parent.model) {
            parent.holder.setText(R.id.des, description);
        }
    }
}
