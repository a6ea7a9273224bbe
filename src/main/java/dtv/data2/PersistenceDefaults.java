package dtv.data2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Persistence defaults from the system property <code>dtv.data2.configElements</code>: the config
 * elements, comma-separated, highest priority first (default <code>*</code>).
 */
public class PersistenceDefaults
         implements IPersistenceDefaults {

   @Override
   public Map<String, Integer> getPrioritizedConfigElements () {
      Map<String, Integer> elements = new LinkedHashMap<>();
      for (String element : System.getProperty("dtv.data2.configElements", "*").split(",")) {
         // Priority is the map's size, so priorities stay consecutive and a repeated element keeps
         // its first: "STORE1,*,STORE1" gives STORE1=0, *=1.
         elements.putIfAbsent(element.trim(), elements.size());
      }
      return elements;
   }
}
