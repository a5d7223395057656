/*
 * Converts between epoch milliseconds, Date objects and date-time text in several fixed patterns,
 * computes differences, ages, ranges and relative labels, and builds random letter strings. Every
 * method is static and makes its own SimpleDateFormat or Calendar per call, so calls share no
 * mutable state and need no order; only the public dayNames array is shared. Parse failures are
 * caught in most methods and mapped to a fallback such as 0, -1, false or null, which differs per
 * method. Calendar-based results use the device's default time zone and locale.
 */
package com.cn.solvano.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TimeUtil {

    /**
     * Returns -1 for null or empty input and 0 when the text does not parse as yyyy-MM-dd.
     * Otherwise it counts whole 365-day periods between midnight of the birth date and now,
     * truncating, so 400 days elapsed gives 1.
     */
    public static int getCurAge(String birthDate) {
        if (TextUtils.isEmpty(birthDate)) {
            return -1;
        }
        int age = 0;
        SimpleDateFormat birthFormate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = birthFormate.parse(birthDate);
            long curTime = System.currentTimeMillis();
            age = (int) ((curTime - date.getTime()) / 365 / 24 / 60 / 60
                    / 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    public static String formatCurrentTime() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
        String dateStr = format.format(date);
        // Stripping underscores and then the space leaves a 14-digit yyyyMMddHHmmss string.
        String result = dateStr.replace("_", "");
        result = result.replace(" ", "");
        return result;
    }

    /**
     * Builds len uppercase letters A to Z, each drawn independently; len 0 gives an empty string
     * and a negative len throws when the array is allocated.
     */
    public static String getRandomLetter(int len) {
        StringBuffer sb = new StringBuffer();
        char ch[] = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
                'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
                'X', 'Y', 'Z'};
        char str[] = new char[len];
        for (int i = 0; i < str.length; i++) {
            // Math.random() is below 1, so the index stays within 0 to 25.
            int index = (int) (Math.random() * 26);
            str[i] = ch[index];
            sb.append(str[i]);
        }
        return sb.toString();
    }

    public static String formatTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String formatTime2(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        return sdf.format(date);
    }

    public static String formatTime3(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date);
    }

    /**
     * Picks a relative label by comparing the calendar fields of time with now: same day gives
     * HH:mm, a day-of-month difference of 1 in the same month gives 昨天 plus HH:mm, another year
     * gives the full year pattern, and every other same-year case, including times later than now,
     * gives M月d日 HH:mm. For example, a time on the 3rd when today is the 4th of the same month
     * yields 昨天 followed by its hour and minute.
     */
    public static String getTime(long time) {
        String standTime = "";
        Calendar calendar = Calendar.getInstance(); // 今天
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time);
        // 如果不是今年的时间 则显示 年月日时分
        boolean isYear = calendar.get(Calendar.YEAR) == calendar2
                .get(Calendar.YEAR);
        if (isYear) {
            if (calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)) {
                // Only day-of-month is compared, so the last day of the previous month never
                // counts as yesterday; the outer month check sends it to the plain month-day
                // pattern instead.
                int d = calendar.get(Calendar.DAY_OF_MONTH)
                        - calendar2.get(Calendar.DAY_OF_MONTH);
                switch (d) {
                    case 0: // 当天
                        standTime = getHourAndMin(time);
                        break;
                    case 1: // 昨天
                        standTime = "昨天" + " " + getHourAndMin(time);
                        break;
                    case 2: // 前天
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Both week outcomes format with the same pattern, so the week difference
                        // does not change the result.
                        int weekNum = calendar.get(Calendar.WEEK_OF_YEAR)
                                - calendar2.get(Calendar.WEEK_OF_YEAR);
                        switch (weekNum) {
                            case 0: // 7天之内
                                standTime = getTime(time, "M月d日  HH:mm");
                                break;

                            default: // 超一周
                                standTime = getTime(time, "M月d日  HH:mm");
                                break;
                        }
                        break;
                    default: // 一周前
                        standTime = getTime(time, "M月d日  HH:mm");
                        break;
                }

            } else {
                standTime = getTime(time, "M月d日  HH:mm");
            }

        } else {
            standTime = getYearTime(time, "yyyy年M月d日  HH:mm");
        }
        return standTime;

    }

    // 时分
    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }

    // 自定格式
    public static String getTime(long time, String regex) {
        SimpleDateFormat format = new SimpleDateFormat(regex);
        return format.format(new Date(time));
    }

    /**
     * 返回time时间对应年的给予format格式化的日期
     *
     * @param time
     * @param format
     * @return String
     */
    public static String getYearTime(long time, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(time));
    }

    /**
     * Returns null for a null date. The offset is computed in int arithmetic, so it is exact only
     * while the absolute value of minute is at most 35791.
     */
    public static Date addMinutes(Date date, int minute) {
        if (date == null)
            return null;
        long time = date.getTime() + minute * 60 * 1000;
        Calendar nextTime = Calendar.getInstance();
        nextTime.setTimeInMillis(time);

        return nextTime.getTime();
    }

    //获取时间具体方案（生成日期）
    public static Date getDate(int year, int month, int date, int hrsOfDay,
                               int min, int sec) {
        GregorianCalendar thisDay = new GregorianCalendar();
        thisDay.set(year, month, date, hrsOfDay, min, sec);
        return thisDay.getTime();
    }

    /**
     * 计算时间差
     */
    public static int getDiff(String strDate1, String strDate2) {
        int iCount = 0;
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            java.util.Date date1 = myFmt.parse(strDate1); // 将String类型格式的日期或者时间字符串
            java.util.Date date2 = myFmt.parse(strDate2); // 转换成java.util.Date类型
            long diff = date2.getTime() - date1.getTime(); // 获得两个时间的毫秒数之差，也就是差值。
            iCount = (int) (diff / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return iCount;
    }

    /**
     * 获得当前日期
     */
    public static String getCurDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
        return df.format(Calendar.getInstance().getTime());
    }

    public static String getCurDate2() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        return df.format(Calendar.getInstance().getTime());
    }


    /**
     * 计算时间差(两个date类型的时间相减)
     */
    public static int getDiff(Date date1, Date date2) {
        int iCount = 0;
        try {
            long diff = date1.getTime() - date2.getTime(); // 获得两个时间的毫秒数之差，也就是差值。
            iCount = (int) (diff / 1000 / 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iCount;
    }

    /**
     * 将时间字符串转换为毫秒数
     */
    public static Long getTraMilliscond(String strDate1) {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = myFmt.parse(strDate1);
            long time = date.getTime();
            System.out.println(time);
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取时间戳转换为date
     */
    public static Date getTraData(Long time) {
        Date date = new Date(time);
        return date;
    }

    public static String getFormatDate(Date date) {
        return getFormatDateTime(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 把指定Date格式的日期时间转换成format格式的字符串表达
     *
     * @param _date  指定的时间
     * @param format 格式
     * @return String
     */
    public static String getFormatDateTime(Date _date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateTime = formatter.format(_date);
        return dateTime;
    }

    public static String getCurrentTime() {
        return getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss");
    }


    // 计算两个时间间隔多少天
    public static long getIntervalDays(String date1, String date2) {
        java.sql.Date d1 = java.sql.Date.valueOf(date2);
        java.sql.Date d2 = java.sql.Date.valueOf(date1);
        long daysBetween = (d1.getTime() - d2.getTime()) / (3600 * 24 * 1000);
        return daysBetween;
    }

    //比较两个时间的大小
    public static boolean compare(String sdate1, String sdate2) {
        boolean b = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = sdf.parse(sdate1);
            Date dt2 = sdf.parse(sdate2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                b = false;
            } else {
                if (dt1.getTime() < dt2.getTime()) {
                    System.out.println("dt1在dt2后");
                }
                b = true;
            }

            return b;
        } catch (Exception exception) {
            exception.printStackTrace();

            return false;
        }
    }

    /**
     * @param time     传入的时间
     * @param addCount 新的时间比旧的时间加加几分钟
     * @return
     */
    public static String getDateToCalendarTwo(String time, int addCount) {
        String[] date = time.split(" ");
        String[] date1 = date[0].split("-");
        String[] date2 = date[1].split(":");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.valueOf(date1[0]));
        //月是0-11，所以即实际月份-1
        calendar.set(Calendar.MONTH, Integer.valueOf(date1[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date1[2]));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(date2[0]));
        calendar.set(Calendar.MINUTE, Integer.valueOf(date2[1]) + 1);
        // Seconds are zeroed, but milliseconds keep the current value; the output pattern drops
        // them anyway.
        calendar.set(Calendar.SECOND, 0);
        // Calendar.add carries overflow into the hour, day and further fields, so 23:58 with
        // addCount 5 moves to the next day.
        calendar.add(Calendar.MINUTE, addCount);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(calendar.getTime());
    }

    /**
     * @param time     传入的时间
     * @param addCount 新的时间比旧的时间加加几分钟
     * @return
     */
    public static String getDateToCalendar(String time, int addCount) {
        String[] date = time.split(" ");
        String[] date1 = date[0].split("-");
        String[] date2 = date[1].split(":");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.valueOf(date1[0]));
        //月是0-11，所以即实际月份-1
        calendar.set(Calendar.MONTH, Integer.valueOf(date1[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date1[2]));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(date2[0]));
        calendar.set(Calendar.MINUTE, Integer.valueOf(date2[1]) + 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.MINUTE, addCount);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(calendar.getTime());
    }

    /**
     * @param time     传入的时间
     * @param addCount 新的时间比旧的时间加加几分钟
     * @return
     */
    public static String getDateToCalendarOne(String time, int addCount) {
        String[] date = time.split(" ");
        String[] date1 = date[0].split("-");
        String[] date2 = date[1].split(":");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.valueOf(date1[0]));
        //月是0-11，所以即实际月份-1
        calendar.set(Calendar.MONTH, Integer.valueOf(date1[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date1[2]));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(date2[0]));
        calendar.set(Calendar.MINUTE, Integer.valueOf(date2[1]) + 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.MINUTE, addCount);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(calendar.getTime());
    }

    /**
     * The input is compared with today's year, month and day in the default time zone, so the time
     * of day is ignored. Text that does not match format is not today.
     */
    public static boolean isToday(String date_str, String format) {
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = format1.parse(date_str);
        } catch (ParseException e) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        //弹出Date内容的年月日
        int y, m, d;
        y = calendar.get(Calendar.YEAR);    //返回任意一种Calendar的年，月，日

        m = calendar.get(Calendar.MONTH) + 1; // 月是从0---11是，所以加1
        d = calendar.get(Calendar.DAY_OF_MONTH);

        //代表当期时间的年月日
        int nowYear, nowMonth, nowDay;

        //获取当前系统时间
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        nowYear = now.get(Calendar.YEAR);
        nowMonth = now.get(Calendar.MONTH) + 1; // 月是从0---11是，所以加1
        nowDay = now.get(Calendar.DAY_OF_MONTH);

        //比较：Date内容的年月日，是否和当前时间的年月日相等
        if (y == nowYear && m == nowMonth && d == nowDay) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ordered Sunday first, so index 0 is Sunday and Calendar.DAY_OF_WEEK minus 1 gives the
     * matching entry.
     */
    public static String[] dayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Treats time as seconds and returns whole days, truncated: 172800 gives 2 and 86399 gives 0.
     */
    public static int getDay(long time) {
        int resultDay;
        long s = time / 60 / 60;
        resultDay = (int) (s / 24);

        return resultDay;
    }

    /**
     * 获得两个时间之间的时间列表
     *
     * @param starTime 开始时间
     * @param endTime  结束时间
     * @return 按开始时间的格式（yyyy、yyyy/MM 或 yyyy/MM/dd）返回的list
     */
    public static List<String> getTimeList(String starTime, String endTime) {

        String pattern = null;
        int unit = 0;
        // The length of starTime picks both the pattern and the step unit: 4 is years, 7 is
        // months, 10 is days. Any other length, or a start or end that does not parse, returns
        // null, not an empty list.
        switch (starTime.length()) {
            case 4:
                unit = Calendar.YEAR;
                pattern = "yyyy";
                break;
            case 7:
                unit = Calendar.MONTH;
                pattern = "yyyy/MM";

                break;
            case 10:
                unit = Calendar.DATE;
                pattern = "yyyy/MM/dd";
                break;
            default:
                return null;
        }

        List<String> result = new ArrayList<>();
        Calendar c_beginTime = Calendar.getInstance();
        Calendar c_endTime = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            c_beginTime.setTime(sdf.parse(starTime));
            // Adding zero leaves the start unchanged.
            c_beginTime.add(unit, 0);
            c_endTime.setTime(sdf.parse(endTime));
            // Moving the end one unit later makes the end itself part of the list: a start and end
            // two months apart yield three entries, while a start after the end yields an empty
            // list.
            c_endTime.add(unit, 1);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        while (c_beginTime.before(c_endTime)) {
            result.add(sdf.format(c_beginTime.getTime()));
            c_beginTime.add(unit, +1);
        }


        return result;
    }

    /**
     * Parses yyyy-MM-dd text to epoch milliseconds at local midnight and returns 0 when parsing
     * fails; both the input and the parsed Date are written to the debug log.
     */
    public static long changeDateToMillisecond(String date) {
        Log.d("zero", "changeDateToMillisecond:date----- " + date);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = df.parse(date);
            Log.d("zero", "changeDateToMillisecond: " + date1);
            return date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same as changeDateToMillisecond but for yyyy-MM-dd HH:mm text, without logging, and still 0
     * on a parse failure.
     */
    public static long changeDateToMillisecond2(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date1 = df.parse(date);
            return date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 用于判断时间是否在一个时间段内（beginDate<nowdate<endDate）
     *
     * @param nowTime
     * @param beginTime
     * @param endTime
     * @return 3：时间还未开始，1：时间已经结束，2：在时间区间内
     */
    public static int belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        if (date.after(begin) && date.before(end)) {
            return 2;
        } else if (date.before(begin)) {
            return 3;
        } else if (date.after(end)) {
            return 1;
        } else {
            return 2;
        }
    }

}
