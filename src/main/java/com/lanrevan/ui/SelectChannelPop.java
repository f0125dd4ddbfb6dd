/*
 * Lists payment channels in a centered popup, marks one as selected, and reports the tapped
 * channel to an OnSelectItemListener before closing. The constructor inflates the layout, dims the
 * host activity's window to half alpha, and restores full alpha when the popup is dismissed.
 * initViews caps the list at two thirds of the screen height, preselects the given channel or the
 * first row, and wires the item and close clicks. ChannelAdapter draws each row from the channel
 * string and the selected position it holds.
 */
package com.lanrevan.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrevan.sms.BlueUtils;
import com.lanrevan.data.Messages;

import java.util.List;

public class SelectChannelPop extends PopupWindow {

    private View contentView;
    private OnSelectItemListener selectListener;
    private ImageView closeButton;
    private Context context;
    private ListView listView;
    private String selected;
    private List<String> channels;
    private ChannelAdapter adapter;
    private TextView titleText;

    public SelectChannelPop(final Activity context, String selected, List<String> channels) {
        this.context = context;
        this.selected = selected;
        this.channels = channels;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            contentView = inflater.inflate(BlueUtils.getResId(context, "layout",
                    "bluep_pay_list"), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dimming starts at construction, not at showPopupWindow, and only the dismiss listener
        // below undoes it.
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1.0f);
            }
        });
        initViews(context);
    }

    /**
     * Sets the alpha of the whole activity window, so 0.5 fades everything behind the popup and
     * 1.0 restores it. FLAG_DIM_BEHIND is added on each call and left set.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private void initViews(Activity activity) {

        titleText = (TextView) contentView.findViewById(BlueUtils
                .getResId(activity, "id", "tv_title"));
        closeButton = (ImageView) contentView.findViewById(BlueUtils
                .getResId(activity, "id", "btn_close"));
        listView = (ListView) contentView.findViewById(BlueUtils
                .getResId(activity, "id", "listview"));

        // Upper bound for the list height; a 1920 px screen gives 1280 px.
        int maxHeight = (BlueUtils.getScreenHeight(activity) * 2) / 3;
        titleText.setText(Messages.getMessage((byte) 42));
        adapter = new ChannelAdapter(channels, activity);
        listView.setAdapter(adapter);
        // The first row is built and measured to estimate the list height as row height times
        // channel count. Twelve 120 px rows need 1440 px, which is over 1280, so the list is fixed
        // at 1280 px and scrolls; five rows need 600 px, so the list wraps its content.
        View view = adapter.getView(0, null, listView);
        view.measure(0, 0);
        if ((view.getMeasuredHeight() * channels.size()) > maxHeight) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = maxHeight;
            listView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            listView.setLayoutParams(params);
        }

        // indexOf marks the first matching entry; a selected value that is not in the list falls
        // back to row 0.
        if (channels.contains(selected)) {
            adapter.setSelectItem(channels.indexOf(selected));
            // notifyDataSetInvalidated makes the list redraw its rows with the new selection mark.
            adapter.notifyDataSetInvalidated();
        } else {
            adapter.setSelectItem(0);
            adapter.notifyDataSetInvalidated();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positon, long l) {
                // Marks the tapped row, passes its channel string to the listener if one is set,
                // and closes the popup, which also restores the window alpha.
                adapter.setSelectItem(positon);
                adapter.notifyDataSetInvalidated();
                if (selectListener != null) {
                    selectListener.onSelectItem((String) adapter.getItem(positon));
                }
                SelectChannelPop.this.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectChannelPop.this.dismiss();
            }
        });
    }

    public void showPopupWindow(View anchor) {
        // A call while the popup is showing dismisses it instead; otherwise it is centered in the
        // anchor's window with no offset.
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            dismiss();
        }
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.selectListener = listener;
    }

    interface OnSelectItemListener {
        void onSelectItem(String channel);
    }

    class ChannelAdapter extends BaseAdapter {

        private Context context;
        private List<String> items;

        public ChannelAdapter(List<String> channels, Context ctx) {
            this.items = channels;
            this.context = ctx;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class ViewHolder {
            public ImageView iv_channel_icon;
            public TextView tv_channel_name;
            public ImageView iv_selected;
            public View divider;
        }

        /**
         * -1 means no row is marked; both branches in initViews set a real position before the
         * popup can be shown.
         */
        private int selectedPosition = -1;

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            try {
                ViewHolder holder;
                // Rows are recycled: a view is inflated only when none is passed in, and its child
                // views are cached in a ViewHolder tag.
                if (view == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(context).inflate(BlueUtils.getResId(context, "layout", "bluep_item_channel2"), null);
                    holder.iv_channel_icon = (ImageView) view.findViewById(BlueUtils.getResId(context, "id", "iv_channel_icon"));
                    holder.tv_channel_name = (TextView) view.findViewById(BlueUtils.getResId(context, "id", "tv_channel_name"));
                    holder.iv_selected = (ImageView) view.findViewById(BlueUtils.getResId(context, "id", "iv_selected"));
                    holder.divider = view.findViewById(BlueUtils.getResId(context, "id", "divider"));
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                String channel = items.get(i);
                // The icon drawable name is bluep_icon_ plus the lowercased channel, so Card gives
                // bluep_icon_card; the label comes from BlueUtils.mapPaymentType.
                holder.iv_channel_icon.setImageResource(BlueUtils.getResId(context, "drawable", "bluep_icon_" + channel.toLowerCase()));
                holder.tv_channel_name.setText(BlueUtils.mapPaymentType(channel));
                // Only the row at selectedPosition shows the check image.
                if (i == selectedPosition) {
                    holder.iv_selected.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_selected.setVisibility(View.GONE);
                }

                // The last row hides its divider so the list ends without a trailing line.
                if (i == items.size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                // Any failure while filling the row is printed, and the view is returned as far as
                // it was filled.
                e.printStackTrace();
            }
            return view;
        }

        public void setSelectItem(final int sp) {
            selectedPosition = sp;
        }
    }
}
