/*
 * Fills a list of match schedule rows: date and time, home and guest team names and logos, and a
 * center label chosen from the match status. The list is held by reference and can be swapped with
 * setScheduleList, which refreshes the view, and a null list shows no rows. Each row's views are
 * found once and kept in a ScheduleViewHolder stored as the view's tag.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemIntegralSchedule;
import com.mivaro.sports.modulepublic.utils.DurationUtils;

import java.util.List;

public class TeamsPagerScheduleAdapter extends BaseAdapter {

    private final Context context;
    private List<InfoItemIntegralSchedule.ScheduleRankModel> scheduleList;

    public TeamsPagerScheduleAdapter(Context context, List<InfoItemIntegralSchedule.ScheduleRankModel> scheduleList) {
        this.context = context;
        this.scheduleList = scheduleList;
    }

    /**
     * Replaces the list and notifies in one step; passing null empties the view.
     */
    public void setScheduleList(List<InfoItemIntegralSchedule.ScheduleRankModel> scheduleList) {
        this.scheduleList = scheduleList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return scheduleList == null ? 0 : scheduleList.size();
    }

    @Override
    public Object getItem(int i) {
        return scheduleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ScheduleViewHolder holder = null;
        // Views are looked up only when a row is inflated, and recycled rows reuse the holder from
        // their tag, so every field below must be set again on each bind.
        if (convertView == null) {
            holder = new ScheduleViewHolder();
            convertView = View.inflate(context, R.layout.item_teams_pager_schedule_item, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.noTimeView = (TextView) convertView.findViewById(R.id.tv_notime);
            holder.homeCountryView = (TextView) convertView.findViewById(R.id.tv_country);
            holder.homeFlag = (ImageView) convertView.findViewById(R.id.flag);
            holder.versusView = (TextView) convertView.findViewById(R.id.tv_vs);
            holder.guestFlag = (ImageView) convertView.findViewById(R.id.flag1);
            holder.guestCountryView = (TextView) convertView.findViewById(R.id.tv_country1);
            holder.dividerView = convertView.findViewById(R.id.divider_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }

        // Only the last row hides its bottom divider; e.g. with 4 rows, position 3 has none.
        holder.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        //设置日期和时间
        holder.dateView.setText(DurationUtils.formatDate(scheduleList.get(position).matchDateTime));
        holder.timeView.setText(DurationUtils.formatTime(scheduleList.get(position).matchDateTime));

        //设置队名
        holder.homeCountryView.setText(scheduleList.get(position).homeTeamName);

        //按比赛状态设置比分和时间显示：4：延期；5：中止；6：取消
        if (scheduleList.get(position).matchStatus == 0) {
            // Status 0 shows VS in black with date and time visible; INVISIBLE on the no-time
            // label keeps its space in the layout.
            holder.versusView.setText("VS");
            holder.versusView.setTextColor(Color.BLACK);
            holder.noTimeView.setVisibility(View.INVISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
        } else if (scheduleList.get(position).matchStatus == 1) {
            // Statuses 1 and 2 show the score joined by a long dash, e.g. home 2 and guest 1 give
            // "2—1"; status 1 colors it red and status 2 black.
            holder.versusView.setText(scheduleList.get(position).homeTeamScore + "—" + scheduleList.get(position).guestTeamScore);
            holder.versusView.setTextColor(Color.RED);

            holder.noTimeView.setVisibility(View.INVISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
        } else if (scheduleList.get(position).matchStatus == 2) {
            holder.versusView.setText(scheduleList.get(position).homeTeamScore + "—" + scheduleList.get(position).guestTeamScore);
            holder.versusView.setTextColor(Color.BLACK);

            holder.noTimeView.setVisibility(View.INVISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
        } else if (scheduleList.get(position).matchStatus == 3) {
            holder.versusView.setText("VS");
            holder.versusView.setTextColor(Color.BLACK);

            // Status 3 is the only one that shows the no-time label, and it removes date and time
            // with GONE so they free their space.
            holder.noTimeView.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);
        } else if (scheduleList.get(position).matchStatus == 4) {
            // Statuses 4 to 6 show a text label in black with date and time visible.
            holder.versusView.setText("延期");
            holder.versusView.setTextColor(Color.BLACK);
            holder.noTimeView.setVisibility(View.INVISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
        } else if (scheduleList.get(position).matchStatus == 5) {
            holder.versusView.setText("中止");
            holder.versusView.setTextColor(Color.BLACK);
            holder.noTimeView.setVisibility(View.INVISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
        } else if (scheduleList.get(position).matchStatus == 6) {
            holder.versusView.setText("取消");
            holder.versusView.setTextColor(Color.BLACK);
            holder.noTimeView.setVisibility(View.INVISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
        }

        // A status outside 0 to 6 matches no branch above, so the label text, color and
        // visibilities stay as the recycled view last had them; team names and logos are set for
        // every row.
        holder.guestCountryView.setText(scheduleList.get(position).guestTeamName);
        //加载图片
        ImageLoader.with(context).load(scheduleList.get(position).homeTeamLogo).placeholder(R.drawable.team_match_null)
                .error(R.drawable.team_match_null).into(holder.homeFlag);
        // Both logos, the home one above and this guest one, show team_match_null while loading
        // and on error.
        ImageLoader.with(context).load(scheduleList.get(position).guestTeamLogo).placeholder(R.drawable.team_match_null)
                .error(R.drawable.team_match_null).into(holder.guestFlag);
        return convertView;
    }

    /**
     * Caches the row's views so getView does not search them again on reuse.
     */
    class ScheduleViewHolder {
        private TextView dateView;
        private TextView timeView;
        private TextView noTimeView;
        private TextView homeCountryView;
        private ImageView homeFlag;
        private TextView versusView;
        private ImageView guestFlag;
        private TextView guestCountryView;
        private View dividerView;
    }
}
