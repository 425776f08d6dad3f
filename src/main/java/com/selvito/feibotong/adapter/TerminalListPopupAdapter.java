/*
 * Fills one list row per terminal entry with that entry's name. Rows are reused through a view
 * holder kept in each row's tag, so the view lookup runs only once per inflated row.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.TerminalsResp;

import java.util.List;

public class TerminalListPopupAdapter extends MyBaseAdapter<TerminalsResp.TerminalEntity> {

    public TerminalListPopupAdapter(Context context, List<TerminalsResp.TerminalEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TerminalsResp.TerminalEntity item = list.get(position);
        ViewHolder vh;
        // A row is inflated only when no recycled view is passed in. The else branch relies on
        // every row having been tagged with its holder here; a view without that tag would not
        // cast to a ViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_terminal_list_popup, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the text is set on every call, not only after inflation.
        vh.terminalNameTv.setText(item.name);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.terminal_name_tv)
        TextView terminalNameTv;

        ViewHolder(View view) {
            // Fills the annotated terminalNameTv field from the given row view.
            ButterKnife.bind(this, view);
        }
    }
}
