/*
 * Extracts, off the main thread, the text of every paragraph element in one novel's HTML content,
 * then posts a SetDescriptionTask to the row's description view so the text is written on the main
 * thread.
 */
package evtetro.box.reading.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haitang.literature.library.R;

import evtetro.box.reading.model.XsModel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class ParseContentThread extends Thread {
    final XsModel model;
    final BaseViewHolder holder;

    ParseContentThread(NovelAdapter adapter, XsModel item, BaseViewHolder holder) {
        this.model = item;
        this.holder = holder;
    }

    @Override
    public void run() {
        super.run();
        org.jsoup.nodes.Document document = Jsoup.parse(model.content);
        Elements elements = document.getElementsByTag("p");
        String content = "";
        for (Element element : elements) {
            // Paragraph texts are joined with no separator, so "<p>a</p><p>b</p>" gives "ab";
            // content with no p elements gives an empty description.
            content = content + element.text();
        }
        holder.getView(R.id.des).post(new SetDescriptionTask(this, content));
    }
}
