/*
 * Draws the current month's grid using paint settings held in fields. The setters change these
 * fields but do not redraw on their own. refreshCalendarView stores the chosen days as integer
 * keys and redraws. onDraw checks the key of each of the 42 cells to decide whether to paint a
 * circle under its number. onMeasure asks for the same header and six-row height that onDraw lays
 * out.
 */
package com.cyvofen.main.customview.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A month calendar: the month's title, the week days' titles and six weeks of days, those of the
 * months before and after (overflow days) included; the selected days (the check-in days) are
 * drawn on a round background. It shows the current month.
 */
public class CalendarView extends View {

    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keys come from key(), which holds no time of day, so any Calendar on a selected date
     * matches.
     */
    private final Set<Integer> mSelectedDays = new HashSet<>();

    private boolean mAnimationEnable = true;
    private int mTitleTextSize = 40;
    private int mMonthTextColor = 0xFF000000;
    private int mWeekTitleTextSize = 28;
    private int mWeekTitleTextColor = 0xFF666666;
    private int mWeekTitlePaddingTop;
    private int mWeekTitlePaddingBottom;
    private int mDayWidth = 40;
    private int mDayHeight = 40;
    private int mDayTextSize = 28;
    private int mDayTextColor = 0xFF333333;
    private int mWeekendsDayTextColor = 0xFF333333;
    private int mDayPaddingTop;
    private int mDayPaddingBottom;
    private int mDaySelectedBackgroundColor = 0xFF7EAEDC;
    private int mOverflowDayTextColor = 0xFFAAAAAA;
    private int mOverflowDaySelectedTextColor = 0xFFFFFFFF;
    private int mOverflowDaySelectedBackgroundColor = 0xFFAAAAAA;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEnable(boolean enable) {
        mAnimationEnable = enable;
    }

    public void setTitleTextSize(int size) {
        mTitleTextSize = size;
    }

    public void setMonthTextColor(int color) {
        mMonthTextColor = color;
    }

    public void setWeekTitleTextSize(int size) {
        mWeekTitleTextSize = size;
    }

    public void setWeekTitleTextColor(int color) {
        mWeekTitleTextColor = color;
    }

    public void setWeekTitleVerticalPadding(int top, int bottom) {
        mWeekTitlePaddingTop = top;
        mWeekTitlePaddingBottom = bottom;
    }

    public void setDaySize(int width, int height) {
        mDayWidth = width;
        mDayHeight = height;
    }

    public void setDayTextSize(int size) {
        mDayTextSize = size;
    }

    public void setDayTextColor(int color) {
        mDayTextColor = color;
    }

    public void setWeekendsDayTextColor(int color) {
        mWeekendsDayTextColor = color;
    }

    public void setDayVerticalPadding(int top, int bottom) {
        mDayPaddingTop = top;
        mDayPaddingBottom = bottom;
    }

    public void setDaySelectedBackgroundColor(int color) {
        mDaySelectedBackgroundColor = color;
    }

    public void setOverflowDayTextColor(int color) {
        mOverflowDayTextColor = color;
    }

    public void setOverflowDaySelectedTextColor(int color) {
        mOverflowDaySelectedTextColor = color;
    }

    public void setOverflowDaySelectedBackgroundColor(int color) {
        mOverflowDaySelectedBackgroundColor = color;
    }

    /**
     * Selects exactly these days and redraws.
     */
    public void refreshCalendarView(List<Calendar> selectedDays) {
        mSelectedDays.clear();
        // Each Calendar is read in its own time zone. Earlier selections are dropped, so an empty
        // list clears them all.
        for (Calendar day : selectedDays) {
            mSelectedDays.add(key(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        }
        invalidate();
    }

    /**
     * month as in Calendar, from 0.
     */
    public boolean isSelected(int year, int month, int dayOfMonth) {
        return mSelectedDays.contains(key(year, month, dayOfMonth));
    }

    private static int key(int year, int month, int dayOfMonth) {
        // Month 0–11 and day 1–31 each fit in two decimal digits, so every key is unique. For
        // example, year Y, month 11, day 5 gives Y*10000 + 1105.
        return (year * 100 + month) * 100 + dayOfMonth;
    }

    private int rowHeight() {
        // Cell height plus its padding; it is used both to measure the view and to advance each
        // drawn row.
        return mDayHeight + mDayPaddingTop + mDayPaddingBottom;
    }

    private int headerHeight() {
        // The title takes twice its text size, matching onDraw, which draws the title's baseline
        // at 1.5 times that size and then moves down by 2 times.
        return mTitleTextSize * 2 + mWeekTitleTextSize + mWeekTitlePaddingTop + mWeekTitlePaddingBottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults and no padding, this asks for 560 px wide and 108 + 6 × 40 = 348 px
        // tall. resolveSize lets an exact or at-most size from the parent win.
        int width = resolveSize(mDayWidth * 7 * 2, widthMeasureSpec);
        int height = resolveSize(headerHeight() + rowHeight() * 6 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Read at each draw, so the view follows the clock. It is set to the 1st so the week walk
        // starts from it.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // The columns split the actual width rather than mDayWidth. The grid stretches with the
        // view while the circles keep the day size.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float left = getPaddingLeft();
        float y = getPaddingTop();

        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTitleTextSize);
        mPaint.setColor(mMonthTextColor);
        canvas.drawText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月",
                getWidth() / 2f, y + mTitleTextSize * 1.5f, mPaint);
        y += mTitleTextSize * 2;

        mPaint.setTextSize(mWeekTitleTextSize);
        mPaint.setColor(mWeekTitleTextColor);
        y += mWeekTitlePaddingTop + mWeekTitleTextSize;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_TITLES[i], left + cellWidth * (i + 0.5f), y, mPaint);
        }
        y += mWeekTitlePaddingBottom;

        // Six weeks from the Sunday on or before the 1st.
        int shown = month.get(Calendar.MONTH);
        // Cloned so month stays on the 1st while day walks forward.
        Calendar day = (Calendar) month.clone();
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. A 1st that falls on a Wednesday (4)
        // therefore steps back 3 days. At most 6 leading days plus 31 always fit in the 42 cells.
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        mPaint.setTextSize(mDayTextSize);
        float radius = Math.min(mDayWidth, mDayHeight) / 2f;
        for (int row = 0; row < 6; row++) {
            float centerY = y + mDayPaddingTop + mDayHeight / 2f;
            for (int column = 0; column < 7; column++) {
                float centerX = left + cellWidth * (column + 0.5f);
                // Compared to the shown month, so the leading and trailing days of the months
                // around it get the overflow colors.
                boolean overflow = day.get(Calendar.MONTH) != shown;
                int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
                // Columns 0 and 6 are Sunday and Saturday because the walk starts on a Sunday.
                int textColor = overflow ? mOverflowDayTextColor
                        : (column == 0 || column == 6) ? mWeekendsDayTextColor : mDayTextColor;
                // Overflow days are looked up too, so a selected day from the next month still
                // gets a circle, in the overflow colors.
                if (isSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), dayOfMonth)) {
                    mPaint.setColor(overflow ? mOverflowDaySelectedBackgroundColor : mDaySelectedBackgroundColor);
                    canvas.drawCircle(centerX, centerY, radius, mPaint);
                    textColor = overflow ? mOverflowDaySelectedTextColor : 0xFFFFFFFF;
                }
                mPaint.setColor(textColor);
                // Moving the baseline down by a third of the text size roughly centers the digits
                // on the circle.
                canvas.drawText(Integer.toString(dayOfMonth), centerX, centerY + mDayTextSize / 3f, mPaint);
                // Adding one day carries across month and year ends, so the last rows run on into
                // the next month.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            y += rowHeight();
        }
    }
}
