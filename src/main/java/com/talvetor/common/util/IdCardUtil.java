/*
 * Reads gender and age from a 15- or 18-character ID number: gender from the parity of one fixed
 * digit, age from the birth-year digits compared with the current year.
 */
package com.talvetor.common.util;

import java.text.ParseException;
import java.util.Calendar;

public class IdCardUtil {
    public static int getGender(String idcard) {
        int len = idcard.length();
        int gender = 0;
        if (len == 18)
            gender = Integer.parseInt(idcard.substring(16, 17));
        else if (len == 15)
            gender = Integer.parseInt(idcard.substring(14, 15));
        else
            throw new IllegalArgumentException("Wrong length of the id number");
        // An odd digit gives 1 and an even digit gives 2. For example, 7 gives 2-1=1 and 4 gives
        // 2-0=2.
        return 2 - (gender % 2);
    }

    public static int getAge(String idcard) throws ParseException {
        int birthYear = 0;
        int len = idcard.length();
        if(len == 18){
            birthYear = Integer.parseInt(idcard.substring(6, 10));
        }else if(len == 15){
            // A 15-character number holds only two year digits, so "19" is put in front of them.
            birthYear = Integer.parseInt("19" + idcard.substring(6, 8));
        }
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The birth year counts as age 1, so someone born five years before the current year gets
        // 6.
        return currentYear - birthYear + 1;
    }
}
