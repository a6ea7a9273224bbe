package dtv.servicex.rest;

import java.util.Map;

import javax.ws.rs.core.UriInfo;

/**
 * Base of the REST service implementations.
 */
public abstract class AbstractServiceImpl {

   /**
    * Puts the first value of each query parameter of the request into the map, overwriting a key of
    * the same name.
    */
   protected void addUriParameters (Map<String, Object> argParams, UriInfo argUriInfo) {
      // Only the first of repeated values is kept: ?a=1&a=2 puts a=1.
      argUriInfo.getQueryParameters().forEach((name, values) -> argParams.put(name, values.get(0)));
   }
}
