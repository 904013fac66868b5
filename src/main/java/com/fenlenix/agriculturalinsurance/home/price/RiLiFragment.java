/*
 * Shows a calendar set to range selection with a confirm button, and passes the first and last
 * chosen days to a listener as yyyy-MM-dd strings. The owner must call setListener before the user
 * can confirm. If fewer than two days are chosen, a toast asks for both a start and an end date
 * instead. The view bindings made in onCreateView are released in onDestroyView.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.calendarView.CalendarView;
import com.fenlenix.agriculturalinsurance.common.view.calendarView.bean.Day;

import java.text.SimpleDateFormat;

public class RiLiFragment extends Fragment{

    private Unbinder unbinder;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.txt_sure)
    TextView txtSure;

    /**
     * Callback that gets the start and end of the range as formatted text.
     */
    public interface DateRangeListener {
        void onDateRangeSelected(String date1, String date2);
    }

    private DateRangeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ri_li, container, false);
        // Binds both view fields before the calendar is set up and before the click handler uses
        // them.
        unbinder = ButterKnife.bind(this, v);

        calendarView.setCalendarOrientation(1);
        // range selection
        calendarView.setSelectionType(2);

        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A range needs at least two selected days. With three selected days, indexes 0
                // and 2 are used and the day in between is skipped.
                if (calendarView.getSelectedDays().size() > 1){

                    String date1 = new SimpleDateFormat("yyyy-MM-dd").format(((Day) calendarView.getSelectedDays().get(0)).getCalendar().getTime());
                    String date2 = new SimpleDateFormat("yyyy-MM-dd").format(((Day) calendarView.getSelectedDays().get(calendarView.getSelectedDays().size() - 1)).getCalendar().getTime());

                    // No null check, so a tap on confirm before setListener is called throws here.
                    listener.onDateRangeSelected(date1,date2);

                }else {
                    Toast.makeText(getActivity(),"请选择开始和结束日期",Toast.LENGTH_SHORT).show();
                }

            }
        });


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null after a successful unbind means a later onDestroyView skips
        // this block. Any exception thrown by unbind() is caught and ignored.
        if (unbinder != null){
            try {
                unbinder.unbind();
                unbinder = null;
            } catch (Exception e){

            }
        }
    }

    public void setListener(DateRangeListener listener) {
        this.listener = listener;
    }
}
