/*
 * Lists cards in a RecyclerView from an internal copy of the list, tracking one selected index
 * alongside a select flag stored on each bean. setCards replaces the contents, selectCard moves
 * the flag from the old bean to the new one, and each row mirrors its bean's flag through
 * setSelected. Row clicks go to the base adapter's click stream, which the dialog turns into
 * selectCard calls.
 */
package com.valdavel.blsupport.ui.unactive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdavel.blsupport.R;
import com.valdavel.blsupport.data.bean.UnActiveCardBean;
import com.valdavel.framework.base.BaseRecyclerAdapter;
import com.valdavel.framework.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class UnActiveAdapter extends BaseRecyclerAdapter<UnActiveAdapter.ViewHolder> {

    private final List<UnActiveCardBean> cards = new ArrayList<>();
    /**
     * -1 means nothing is selected; setCards does not reset this index.
     */
    private int selectedPosition = -1;

    UnActiveAdapter(Context context) {
        super(context);
    }

    void setCards(List<UnActiveCardBean> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * Repeated and out-of-range positions are ignored. For example, with three cards and 0
     * selected, selectCard(1) clears card 0's flag, sets card 1's and stores 1, while
     * selectCard(3) changes nothing.
     */
    void selectCard(int position) {
        if (position == selectedPosition) {
            return;
        }
        if (cards.size() > position) {
            // The old index is rechecked against the size because the list may have been replaced
            // since it was stored.
            if (selectedPosition > -1 && cards.size() > selectedPosition) {
                cards.get(selectedPosition)
                        .setSelect(false);
            }
            cards.get(position)
                    .setSelect(true);
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the adapter's own list, so callers see later setCards changes.
     */
    List<UnActiveCardBean> getCards() {
        return cards;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.blsupport_item_unactive, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UnActiveCardBean cardBean = cards.get(position);
        holder.mText.setText(String.format(Locale.getDefault(), "", cardBean.getCardNum(), getMembershipLabel(cardBean.getMembershipId())));
        holder.mText.setSelected(cardBean.isSelect());
        // Hooks the row into the base adapter's click stream, whose items the dialog reads as the
        // clicked position.
        setItemClickListener(holder);

    }

    private String getMembershipLabel(String membershipId) {
        // "0" falls into the default branch together with every unknown id; a null id throws
        // NullPointerException in a string switch.
        switch (membershipId) {
            case "0":
            default:
                return "";
            case "1":
                return "";
            case "2":
                return "";
            case "3":
                return "";
        }
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.text)
        TextView mText;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
