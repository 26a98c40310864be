// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview), written for this app:
// a dialog on Android's own DatePicker/TimePicker; the wheel styling options are accepted and not used.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder builder;
    private final Dialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Calendar date;
    private View clickView;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        this.date = builder.date != null ? builder.date : Calendar.getInstance();

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
            content.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            content.addView(createButtonBar(context));
        }
        // Any of the year, month or day flags shows one whole DatePicker with all three fields,
        // unlike the library, which hides each wheel whose flag is false.
        if (builder.type[0] || builder.type[1] || builder.type[2]) {
            datePicker = new DatePicker(context);
            if (builder.startDate != null) {
                datePicker.setMinDate(builder.startDate.getTimeInMillis());
            }
            if (builder.endDate != null) {
                datePicker.setMaxDate(builder.endDate.getTimeInMillis());
            }
            content.addView(datePicker);
        }
        // Either the hour or the minute flag shows one TimePicker holding both fields, and the
        // seconds flag type[5] is read nowhere; the library gives each of the six flags its own
        // wheel, seconds included.
        if (builder.type[3] || builder.type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            content.addView(timePicker);
        }
        dialog = new Dialog(context);
        dialog.setContentView(content);
    }

    private View createButtonBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText(builder.cancelText);
        TextView submit = new TextView(context);
        submit.setText(builder.submitText);
        if (builder.cancelColor != 0) {
            cancel.setTextColor(builder.cancelColor);
        }
        if (builder.submitColor != 0) {
            submit.setTextColor(builder.submitColor);
        }
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        cancel.setPadding(pad, pad, pad, pad);
        submit.setPadding(pad, pad, pad, pad);
        submit.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        return bar;
    }

    /**
     * Only stored here and applied at the next show, unlike the library, which moves the wheels to
     * the new date at once.
     */
    public void setDate(Calendar date) {
        this.date = date;
    }

    /** Shows the pickers at the set date; v comes back in onTimeSelect. */
    public void show(View v) {
        this.clickView = v;
        if (datePicker != null) {
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        if (timePicker != null) {
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
        }
        dialog.show();
    }

    /** Hands the picked date to the OnTimeSelectListener. */
    public void returnData() {
        Calendar picked = (Calendar) date.clone();
        if (datePicker != null) {
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
            picked.set(Calendar.SECOND, 0);
        }
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(picked.getTime(), clickView);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = new boolean[]{true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private int cancelColor;
        private int submitColor;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTitleSize(int textSizeTitle) {
            return this;
        }

        public Builder setContentSize(int textSizeContent) {
            return this;
        }

        public Builder setLabel(String label_year, String label_month, String label_day, String label_hours, String label_mins, String label_seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        /** Only the dialog form is made; a null decor view is what the app passes. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
