package dtv.data2.access;

import dtv.xst.dao.dsc.IDiscount;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

public class ConfigKeyedDataFilter {

   /** @return the results whose config element is one of the prioritized config elements */
   public <T extends IDiscount> Collection<T> filterResults (Collection<T> argResults,
                                                            Map<String, Integer> argPrioritizedConfigElements) {
      // Keeps the input order and ignores priority values. "*" is matched as a literal element, so
      // a "*" result passes only when "*" is listed.
      return argResults.stream()
               .filter(result -> argPrioritizedConfigElements.containsKey(result.getConfigElement()))
               .collect(Collectors.toList());
   }
}
