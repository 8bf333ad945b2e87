package com.lorneno.liveonepick.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayToAgeUtil {

    private static int year;
    private static int month;
    private static int day;
    private static String birthday;
    private static int age;

    /**
     * 根据出生日期计算年龄
     *
     * @param birthday   出生日期，格式 yyyy-MM-dd
     * @return  年龄
     */
    public static int BirthdayToAge(String birthday){
        // Results go through shared static fields, so calls from two threads at once can mix their
        // year, month and day.
        BirthdayToAgeUtil.birthday = birthday;
        // If the text does not parse, year, month and day are 0, whatever an earlier call read.
        readYearMonthDay(BirthdayToAgeUtil.birthday, "yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();

        int yearNow = cal.get(Calendar.YEAR); // 当前年
        int monthNow = cal.get(Calendar.MONTH) + 1; // 当前月
        int dayNow = cal.get(Calendar.DATE); // 当前日

        LogUtil.d("", "yearNow：" + yearNow);
        LogUtil.d("", "monthNow：" + monthNow);
        LogUtil.d("", "dayNow：" + dayNow);

        int yearMinus = yearNow - year ;   // 计算年
        int monthMinus = monthNow - month;   // 计算月
        int dayMinus =dayNow - day;   // 计算日

        // Years alone count one birthday too many until it has passed this year; the checks below
        // take that one off.
        age = yearMinus;  //  默认年龄 = 年
        // A birth year in the future gives 0 here, and the month or day check can then still bring
        // it down to -1.
        if(age <= 0){
            age = 0;
        }

        //（如果“今天在生日之前”，年龄就减1） ： （不需要做处理）
        if(monthMinus < 0){  //  在当前的月份算出负数了
            age--;
        }else{ // 月份为 0 （本月过生日）、正数 （今年已经过生日）
            if(monthMinus == 0){ //  月份 = 0  本月过生日
                // 还要看日
                if(dayMinus < 0){//  还没过生日
                    age--;
                }
            }
        }
        return age;
    }

    /**
     * 根据出生日期计算年龄
     *
     * @param birthday   出生日期，格式 yyyyMMdd
     * @return  年龄
     */
    public static int BirthdayDigitsToAge(String birthday){
        // Same rule as BirthdayToAge, only the input is read as yyyyMMdd, for example 20000815.
        BirthdayToAgeUtil.birthday = birthday;
        readYearMonthDay(BirthdayToAgeUtil.birthday, "yyyyMMdd");

        Calendar cal = Calendar.getInstance();

        int yearNow = cal.get(Calendar.YEAR); // 当前年
        int monthNow = cal.get(Calendar.MONTH) + 1; // 当前月
        int dayNow = cal.get(Calendar.DATE); // 当前日

        LogUtil.d("", "yearNow：" + yearNow);
        LogUtil.d("", "monthNow：" + monthNow);
        LogUtil.d("", "dayNow：" + dayNow);

        int yearMinus = yearNow - year ;   // 计算年
        int monthMinus = monthNow - month;   // 计算月
        int dayMinus =dayNow - day;   // 计算日

        age = yearMinus;  //  默认年龄 = 年
        if(age <= 0){
            age = 0;
        }

        //（如果“今天在生日之前”，年龄就减1） ： （不需要做处理）
        if(monthMinus < 0){  //  在当前的月份算出负数了
            age--;
        }else{ // 月份为 0 （本月过生日）、正数 （今年已经过生日）
            if(monthMinus == 0){ //  月份 = 0  本月过生日
                // 还要看日
                if(dayMinus < 0){//  还没过生日
                    age--;
                }
            }
        }
        return age;
    }

    /**
     * 将给定的字符串格式化为date
     *
     * @param strDate 日期字符串
     * @param pattern 日期格式
     * @return 解析得到的date，失败时为null
     */
    private static Date stringToDate(String strDate, String pattern) {

        LogUtil.d("", "进入stringToDate");
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat(pattern);
            return formatter.parse(strDate);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将给定的字符串格式化为date，并将其赋给year、month、day
     *
     * @param strDate 日期字符串
     * @param pattern 日期格式
     */
    private static void readYearMonthDay(String strDate, String pattern) {

        LogUtil.d("", "进入stringToLong");

        Calendar calendar = null;
        year = month = day = 0;

        try {
            calendar = Calendar.getInstance();// 获得一个日历的实例

            Date date = BirthdayToAgeUtil.stringToDate(strDate, pattern);
            // A null date makes setTime throw; the catch below only logs it, so the fields stay 0.
            calendar.setTime(date);

            LogUtil.d("", "调用stringToDate()获得的date：" + date);

            if (date != null) {
                year = calendar.get(Calendar.YEAR); // 获得年份
                month = calendar.get(Calendar.MONTH) + 1; // 获得月份
                day = calendar.get(Calendar.DATE); // 获得日期
            }
        } catch (Exception e) {
            LogUtil.d("", "Exception：" + e);
        }
    }


}
