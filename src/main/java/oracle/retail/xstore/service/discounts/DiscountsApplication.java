/*
 * Builds the JAX-RS application and starts it in Jersey's JDK HTTP server. The constructor
 * registers the resource class, an HK2 binder that supplies the service, the persistence defaults
 * and four mappers, and a converter that turns Instant query parameters from ISO-8601 text. start
 * serves the application at the root of localhost on a given port, and main picks that port from a
 * system property and prints where it listens.
 */
package oracle.retail.xstore.service.discounts;

import dtv.data2.IPersistenceDefaults;
import dtv.data2.PersistenceDefaults;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URI;
import java.time.Instant;

import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;

import com.sun.net.httpserver.HttpServer;

import oracle.retail.xstore.service.discounts.impl.CouponMapper;
import oracle.retail.xstore.service.discounts.impl.DiscountItemExclusionsMapper;
import oracle.retail.xstore.service.discounts.impl.DiscountItemInclusionsMapper;
import oracle.retail.xstore.service.discounts.impl.DiscountMapper;
import oracle.retail.xstore.service.discounts.impl.DiscountsService;
import oracle.retail.xstore.service.discounts.impl.DiscountsServiceResource;

import org.glassfish.hk2.utilities.binding.AbstractBinder;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * The discounts service: the JAX-RS application and its start in Jersey's JDK HTTP server on the
 * port of the system property <code>discounts.port</code> (default 8080).
 */
public class DiscountsApplication
         extends ResourceConfig {

   public DiscountsApplication () {
      register(DiscountsServiceResource.class);
      register(new AbstractBinder() {
         @Override
         protected void configure () {
            // A request for DiscountsService gets a DiscountsServiceImpl. IPersistenceDefaults
            // gets PersistenceDefaults, which rereads dtv.data2.configElements on every call.
            bind(DiscountsServiceImpl.class).to(DiscountsService.class);
            bind(PersistenceDefaults.class).to(IPersistenceDefaults.class);
            // Each mapper class can be injected under its own class, with no separate interface.
            bindAsContract(CouponMapper.class);
            bindAsContract(DiscountMapper.class);
            bindAsContract(DiscountItemExclusionsMapper.class);
            bindAsContract(DiscountItemInclusionsMapper.class);
         }
      });
      register(new ParamConverterProvider() {
         @SuppressWarnings("unchecked")
         @Override
         public <T> ParamConverter<T> getConverter (Class<T> argRawType, Type argGenericType, Annotation[] argAnnotations) {
            // Returning null tells Jersey this provider has no converter for the type, so other
            // parameter types keep their default conversion.
            if (argRawType != Instant.class) {
               return null;
            }
            // The unchecked cast holds because T can only be Instant on this path.
            return (ParamConverter<T>) new ParamConverter<Instant>() {
               @Override
               public Instant fromString (String argValue) {
                  // Jersey asks for the value of an omitted parameter too
                  return argValue == null ? null : Instant.parse(argValue);
               }

               @Override
               public String toString (Instant argValue) {
                  return argValue.toString();
               }
            };
         }
      });
   }

   /** Starts the service on the port, 0 for any free one. */
   public static HttpServer start (int argPort) {
      // Port 0 lets the system pick a free port, which callers read back through getAddress, as
      // main and the test do. The returned server is already started.
      return JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + argPort + "/"), new DiscountsApplication());
   }

   public static void main (String[] argArgs) {
      // Integer.getInteger falls back to 8080 when the property is unset or is not an integer.
      HttpServer server = start(Integer.getInteger("discounts.port", 8080));
      System.out.println("Discounts service listening on http://localhost:" + server.getAddress().getPort() + "/");
   }
}
