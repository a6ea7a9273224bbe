package dtv.data2;

import java.util.Map;

/**
 * Defaults of the persistence layer.
 */
public interface IPersistenceDefaults {

   /** @return the config elements the data is read for, each mapped to its priority (0 is highest) */
   Map<String, Integer> getPrioritizedConfigElements ();
}
