/*
 * Starts the service the way main does, on a free port, against a named in-memory H2 database
 * filled with five discounts, their customer groups, one coupon and item lists. Each test then
 * checks the JSON, status codes and error texts over HTTP. DataFactory and PersistenceDefaults
 * reread the system properties set in start on every query, so a test can point the URL elsewhere
 * and then restore it. Lists are sorted before they are compared.
 */
package oracle.retail.xstore.service.discounts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.xst.cleandto.dsc.Coupon;
import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.cleandto.dsc.DiscountItemExclusions;
import dtv.xst.cleandto.dsc.DiscountItemInclusions;
import dtv.xst.dao.dsc.IDiscount;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import oracle.retail.xstore.service.discounts.impl.CouponMapper;
import oracle.retail.xstore.service.discounts.impl.DiscountItemExclusionsMapper;
import oracle.retail.xstore.service.discounts.impl.DiscountItemInclusionsMapper;
import oracle.retail.xstore.service.discounts.impl.DiscountMapper;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The six endpoints over HTTP, the service started as main starts it, on an in-memory database.
 */
class DiscountsApplicationTest {

   /**
    * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection closes.
    * Without it, the rows inserted in start would be gone before DataFactory opens its own
    * connection for each query.
    */
   private static final String URL = "jdbc:h2:mem:discounts;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";
   private static final ObjectMapper JSON = new ObjectMapper();
   private static HttpServer server;

   @BeforeAll
   static void start () throws Exception {
      System.setProperty("dtv.data2.url", URL);
      // Gives STORE1 priority 0 and * priority 1. STORE2 is not listed, so the discount OTHER is
      // filtered out of every result.
      System.setProperty("dtv.data2.configElements", "STORE1,*");
      // Uses the same URL as the service, so these rows land in the database it reads.
      try (Connection connection = DriverManager.getConnection(URL); Statement sql = connection.createStatement()) {
         // Seen from now: TENOFF and AWARD5 are in effect, OLD has expired, FUTURE has not started
         // yet, and OTHER is in effect but sits under the unlisted STORE2.
         sql.execute("INSERT INTO dsc_discount VALUES"
                  + " ('TENOFF', '*', 'LINE_ITEM', 'PERCENT', '2020-01-01 00:00:00', NULL),"
                  + " ('AWARD5', 'STORE1', 'AWARD', 'AMOUNT', '2020-01-01 00:00:00', '2999-01-01 00:00:00'),"
                  + " ('OLD', '*', 'LINE_ITEM', 'AMOUNT', '2019-01-01 00:00:00', '2019-12-31 00:00:00'),"
                  + " ('FUTURE', '*', 'LINE_ITEM', 'PERCENT', '2999-01-01 00:00:00', NULL),"
                  + " ('OTHER', 'STORE2', 'LINE_ITEM', 'PERCENT', '2020-01-01 00:00:00', NULL)");
         sql.execute("INSERT INTO dsc_discount_cust_group VALUES ('TENOFF', 'VIP'), ('TENOFF', 'STAFF'),"
                  + " ('AWARD5', 'VIP'), ('OTHER', 'VIP')");
         sql.execute("INSERT INTO dsc_coupon VALUES ('C100', 'TENOFF')");
         sql.execute("INSERT INTO dsc_discount_item_exclusions VALUES ('TENOFF', 'ITEM1'), ('TENOFF', 'ITEM2')");
         sql.execute("INSERT INTO dsc_discount_item_inclusions VALUES ('TENOFF', 'ITEM3')");
      }
      // Started only after the data is in, on port 0; get reads the actual port back.
      server = DiscountsApplication.start(0);
   }

   @AfterAll
   static void stop () {
      server.stop(0);
   }

   private static HttpResponse<String> get (String argPath) throws Exception {
      URI uri = URI.create("http://localhost:" + server.getAddress().getPort() + "/api/v22/discounts" + argPath);
      return HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString());
   }

   /** @return the values of the field in the JSON array of the response, in their order */
   private static List<String> list (String argPath, String argField) throws Exception {
      HttpResponse<String> response = get(argPath);
      // Shows the response body in the failure message when the status is not 200.
      assertEquals(200, response.statusCode(), response.body());
      List<String> values = new ArrayList<>();
      JSON.readTree(response.body()).forEach(item -> values.add(item.get(argField).asText()));
      // Natural order, so the assertions do not depend on the order rows come back in.
      values.sort(null);
      return values;
   }

   @Test
   void discountsByQueryListsThoseEffectiveNowUnderAPrioritizedConfigElement () throws Exception {
      // Now with no filters: OLD has expired, FUTURE has not started, and OTHER is filtered out,
      // which leaves AWARD5 and TENOFF.
      assertEquals(List.of("AWARD5", "TENOFF"), list("", "discountCode"));
      // AWARD5 is the only AWARD discount, and no row has OTHER_TYPE.
      assertEquals(List.of("AWARD5"), list("?TypeCode=AWARD,OTHER_TYPE", "discountCode"));
      // At 2019-06-01 only OLD is in effect; AWARD5 is also AMOUNT but starts in 2020.
      assertEquals(List.of("OLD"), list("?ApplicationMethod=AMOUNT&SystemDate=2019-06-01T00:00:00Z", "discountCode"));
   }

   @Test
   void discountsByQueryPassesADiscountInSeveralRequestedGroupsOnce () throws Exception {
      // TENOFF is in both VIP and STAFF but appears once. OTHER is in VIP but is still dropped for
      // its config element.
      assertEquals(List.of("AWARD5", "TENOFF"), list("?CustomerGroup=VIP,STAFF", "discountCode"));
      assertEquals(List.of("TENOFF"), list("?CustomerGroup=STAFF", "discountCode"));
   }

   @Test
   void awardDiscountsUseNowForOmittedDates () throws Exception {
      // With no dates given, the award lookup uses now and returns the same two discounts as the
      // plain query.
      assertEquals(List.of("AWARD5", "TENOFF"), list("/award", "discountCode"));
      assertEquals(List.of("AWARD5"), list("/award?TypeCode=AWARD", "discountCode"));
      // Both dates at 2019-06-01 select only OLD, because TENOFF and AWARD5 start in 2020.
      assertEquals(List.of("OLD"), list("/award?EffectiveDate=2019-06-01T00:00:00Z&ExpirationDate=2019-06-01T00:00:00Z",
               "discountCode"));
   }

   @Test
   void awardDiscountsFailureNamesTheAwardLookup () throws Exception {
      // An in-memory database with no INIT has no tables, so the award query fails. finally
      // restores the URL, because every later query rereads it.
      System.setProperty("dtv.data2.url", "jdbc:h2:mem:noTables");
      try {
         HttpResponse<String> response = get("/award");
         assertEquals(500, response.statusCode());
         assertTrue(response.body().startsWith("An error occurred while looking up award discounts: "), response.body());
      } finally {
         System.setProperty("dtv.data2.url", URL);
      }
   }

   @Test
   void couponById () throws Exception {
      JsonNode coupon = JSON.readTree(get("/coupon/C100").body());
      assertEquals("TENOFF", coupon.get("discountCode").asText());
      HttpResponse<String> missing = get("/coupon/NOPE");
      assertEquals(404, missing.statusCode());
      // A missing coupon gives 404 with a plain-text body rather than JSON.
      assertEquals("Unable to find a coupon with the coupon id NOPE", missing.body());
   }

   @Test
   void discountByIdIsFoundMissingOrFilteredOut () throws Exception {
      JsonNode discount = JSON.readTree(get("/TENOFF").body());
      assertEquals("LINE_ITEM", discount.get("typeCode").asText());
      assertEquals("PERCENT", discount.get("applicationMethod").asText());
      assertEquals("*", discount.get("configElement").asText());
      // TENOFF has a NULL expiration in the table, which comes back as a JSON null.
      assertTrue(discount.get("expirationDate").isNull());
      HttpResponse<String> missing = get("/NOPE");
      assertEquals(404, missing.statusCode());
      assertEquals("Unable to find a discount with the discount id NOPE", missing.body());
      // OTHER exists in the table, but its config element STORE2 is not prioritized, so the
      // service answers 204 with an empty body instead of 404.
      HttpResponse<String> filtered = get("/OTHER");
      assertEquals(204, filtered.statusCode());
      assertEquals("", filtered.body());
   }

   @Test
   void itemExclusionsAndInclusionsOfADiscount () throws Exception {
      assertEquals(List.of("ITEM1", "ITEM2"), list("/exclusion?DiscountCode=TENOFF", "itemId"));
      // An unknown discount code gives an empty JSON array with status 200, not 404.
      assertEquals(List.of(), list("/exclusion?DiscountCode=NOPE", "itemId"));
      assertEquals(List.of("ITEM3"), list("/inclusion?DiscountCode=TENOFF", "itemId"));
   }

   @Test
   void mappersConvertADtoBackToItsModel () {
      Discount discount = new Discount();
      discount.setDiscountCode("TENOFF");
      discount.setTypeCode("LINE_ITEM");
      discount.setEffectiveDate(new Date(0));
      // Fields that were never set on the DTO, such as the config element, come back null on the
      // model.
      IDiscount model = new DiscountMapper().convertTo(discount);
      assertEquals("TENOFF", model.getDiscountCode());
      assertEquals("LINE_ITEM", model.getTypeCode());
      assertEquals(new Date(0), model.getEffectiveDate());

      Coupon coupon = new Coupon();
      coupon.setCouponId("C100");
      assertEquals("C100", new CouponMapper().convertTo(coupon).getCouponId());
      DiscountItemExclusions exclusion = new DiscountItemExclusions();
      exclusion.setItemId("ITEM1");
      assertEquals("ITEM1", new DiscountItemExclusionsMapper().convertTo(exclusion).getItemId());
      DiscountItemInclusions inclusion = new DiscountItemInclusions();
      inclusion.setItemId("ITEM3");
      assertEquals("ITEM3", new DiscountItemInclusionsMapper().convertTo(inclusion).getItemId());
   }
}
