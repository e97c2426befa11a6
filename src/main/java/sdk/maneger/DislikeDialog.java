/*
 * Builds a vertical list dialog from the CSJ DislikeInfo of one ad and sends a tap on a row to one
 * of two optional callbacks. The constructor makes every row at once, so the content is fixed when
 * the dialog is created. The listeners are read only when a row is clicked, so they can be set
 * after construction, as long as that happens before the tap.
 */
package sdk.maneger;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

/**
 * Custom dislike dialog: one row for each filter word, then the personalization prompt where the
 * ad has one. Choosing a row closes the dialog and tells the matching listener.
 */
public class DislikeDialog extends Dialog {
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Rows follow the order of getFilterWords(). Each click listener captures its own final
        // filterWord, so every row reports the word it shows.
        for (final FilterWord filterWord : dislikeInfo.getFilterWords()) {
            addRow(list, filterWord.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so it is already gone when
                    // the listener runs, even if the listener throws.
                    dismiss();
                    // With no listener set, a tap only closes the dialog and the choice is not
                    // reported.
                    if (mOnDislikeItemClick != null) {
                        mOnDislikeItemClick.onItemClick(filterWord);
                    }
                }
            });
        }
        final PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
        // An ad without a personalization prompt gets only the filter-word rows.
        if (prompt != null) {
            addRow(list, prompt.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnPersonalizationPromptClick != null) {
                        mOnPersonalizationPromptClick.onClick(prompt);
                    }
                }
            });
        }
        setContentView(list);
    }

    private void addRow(LinearLayout list, String text, View.OnClickListener listener) {
        TextView row = new TextView(getContext());
        row.setText(text);
        // setPadding takes raw pixels, so the spacing does not scale with screen density.
        row.setPadding(32, 24, 32, 24);
        row.setOnClickListener(listener);
        list.addView(row);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }
}
