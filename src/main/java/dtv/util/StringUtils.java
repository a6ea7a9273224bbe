package dtv.util;

public final class StringUtils {

   private StringUtils () {
   }

   /** @return true when the string is null or empty */
   public static boolean isEmpty (String argString) {
      // A string of spaces is not empty.
      return argString == null || argString.isEmpty();
   }
}
