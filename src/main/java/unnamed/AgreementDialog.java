/*
 * Shows an agreement in a dialog. The title and an HTML body come from string resources, and the
 * default constructor uses fixed ones. Html.fromHtml renders the body, and AgreementTagHandler
 * turns list and line-break tags into numbered, indented text. The window frame and close button
 * come from BlackDialog. Its constructor has already inflated the layout from getLayoutRes before
 * this constructor looks up the title and content views.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.xml.sax.XMLReader;

public class AgreementDialog extends BlackDialog {

    private TextView contentView;
    private TextView titleView;

    public AgreementDialog(Context context) {
        super(context);
        // These views live in baa_dig_agreement, which BlackDialog's constructor inflated into its
        // content area through getLayoutRes, so they can be found here.
        contentView = (TextView) this.findViewById(ResourceIds.Ids.tvContentHtml);
        titleView = (TextView) this.findViewById(ResourceIds.Ids.tvAgreementTitle);
        titleView.setText(getContext().getText(ResourceIds.Strings.baa_agreement_lanrovan));
        contentView.setText(Html.fromHtml(getContext().getString(ResourceIds.Strings.baa_html_lanrovan), null, new AgreementTagHandler()));
        // Without a LinkMovementMethod, the link spans produced from the HTML would show but would
        // not react to taps.
        contentView.setMovementMethod(new LinkMovementMethod());

    }

    public AgreementDialog(Context context, int titleId, int contentId) {
        super(context);
        contentView = (TextView) this.findViewById(ResourceIds.Ids.tvContentHtml);
        titleView = (TextView) this.findViewById(ResourceIds.Ids.tvAgreementTitle);
        titleView.setText(getContext().getText(titleId));
        contentView.setText(Html.fromHtml(getContext().getString(contentId), null, new AgreementTagHandler()));
        contentView.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.Layouts.baa_dig_agreement;
    }

    /**
     * Html calls handleTag for tags it does not interpret itself. The `opening` flag is never
     * read, so ul and ol reset the numbering on both their opening and closing tags. Each li tag
     * toggles expectMarker, so a marker is written only on every other li call. For example,
     * <ol><li>a</li><li>b</li></ol> writes "\n\t1. a" and then "\n\t2. b".
     */
    public class AgreementTagHandler implements Html.TagHandler {
        /**
         * This is true when the next li tag is expected to be an opening one. It is flipped on
         * every li call, opening or closing.
         */
        boolean           expectMarker = true;
        String listType     = null;
        /**
         * The 1-based number for the next list item. It is restarted at 1 by each ul or ol tag.
         */
        int               itemIndex    = 1;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.equals("ul")) {
                listType = "ul";
                itemIndex = 1;
            } else if (tag.equals("ol")) {
                listType = "ol";
                itemIndex = 1;
            }

            if (tag.equals("br")) {
                output.append("\n\t");
            }

            if (tag.equals("li")
            ) {
                // listType holds whichever ul or ol tag was seen last. Both branches write the
                // same "n. " numbering, so unordered lists are numbered too.
                if (listType.equals("ul")) {
                    if (expectMarker) {
                        output.append("\n\t" + itemIndex + ". ");
                        itemIndex++;
                        expectMarker = false;
                    } else {
                        expectMarker = true;
                    }
                } else {
                    if (expectMarker) {
                        output.append("\n\t" + itemIndex + ". ");
                        expectMarker = false;
                        itemIndex++;
                    } else {
                        expectMarker = true;
                    }
                }
            }
        }
    }
}
