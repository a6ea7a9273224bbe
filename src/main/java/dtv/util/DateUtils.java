/*
 * Static helpers that give an Instant, or the current time, as a java.util.Date.
 */
package dtv.util;

import java.time.Instant;
import java.util.Date;

public final class DateUtils {

   private DateUtils () {
   }

   public static Date convertFromLocalDateTime (Instant argInstant) {
      return Date.from(argInstant);
   }

   public static Date getNewDate () {
      return new Date();
   }
}
