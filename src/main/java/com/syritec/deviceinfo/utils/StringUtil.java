/*
 * Formats a float to one decimal place, using its exact binary value and half-down rounding.
 */
package com.syritec.deviceinfo.utils;

import java.math.BigDecimal;

public class StringUtil {
   public static String floatFormat(float data){
       BigDecimal bigDecimal = new BigDecimal(data);
       return bigDecimal.setScale(1,BigDecimal.ROUND_HALF_DOWN).toString();
   }
}
