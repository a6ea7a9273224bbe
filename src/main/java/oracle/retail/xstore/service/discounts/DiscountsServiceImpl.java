package oracle.retail.xstore.service.discounts;

import dtv.data2.IPersistenceDefaults;
import dtv.data2.access.ConfigKeyedDataFilter;
import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKey;
import dtv.data2.access.ResultConsumer;
import dtv.servicex.rest.AbstractServiceImpl;
import dtv.util.DateUtils;
import dtv.util.StringUtils;
import dtv.xst.dao.dsc.CouponId;
import dtv.xst.dao.dsc.DiscountId;
import dtv.xst.dao.dsc.ICoupon;
import dtv.xst.dao.dsc.IDiscount;
import dtv.xst.dao.dsc.IDiscountItemExclusions;
import dtv.xst.dao.dsc.IDiscountItemInclusions;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import oracle.retail.xstore.service.discounts.impl.DiscountsService;
import oracle.retail.xstore.service.dist.jackson.StreamingContent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The service 'DiscountsService' provides the following operations: <li>API used to retrieve award discounts</li>
 * <li>API used to retrieve a coupon associated to a CouponId</li> <li> This service is used to look up Discount by it's Id. </li>
 * <li>API used to retrieve the discount item exclusion list for a given discount code</li> <li>API used to retrieve the
 * discount item inclusion list for a given discount code</li> <li>API used to retrieve a list of discounts</li>
 *
 * @see oracle.retail.xstore.service.discounts.impl.DiscountsService
 */
public class DiscountsServiceImpl
         extends AbstractServiceImpl
         implements DiscountsService {

   /**
    * Every failure is logged here before being turned into a 500, since the HTTP response only
    * carries the exception message.
    */
   private static final Logger LOG = LogManager.getLogger(DiscountsServiceImpl.class);

   /**
    * Query key names must match the named queries the DataFactory resolves; renaming one breaks
    * lookup at run time, not at compile time.
    */
   private static final IQueryKey<IDiscount> DISCOUNT_LIST = new QueryKey<>("DISCOUNT_LIST", IDiscount.class);

   private static final IQueryKey<IDiscountItemInclusions> DISCOUNT_ITEM_INCLUSION_LIST
            = new QueryKey<>("DISCOUNT_ITEM_INCLUSION_LIST", IDiscountItemInclusions.class);

   private static final IQueryKey<IDiscountItemExclusions> DISCOUNT_ITEM_EXCLUSION_LIST
            = new QueryKey<>("DISCOUNT_ITEM_EXCLUSION_LIST", IDiscountItemExclusions.class);

   /**
    * Award lookups run through this key rather than DISCOUNT_LIST, so they get none of the
    * customer-group de-duplication that getDiscountsByQuery applies.
    */
   private static final IQueryKey<IDiscount> REDEEMED_AWARDS_DISCOUNT = new QueryKey<>("REDEEMED_AWARDS_DISCOUNT", IDiscount.class);

   @Inject
   private Provider<IPersistenceDefaults> _persistenceDefaults;

   /**
    * API used to retrieve award discounts
    * @see oracle.retail.xstore.service.discounts.impl.DiscountsService#getAwardDiscounts(String, Instant, Instant, UriInfo)
    *
    * @param argTypeCode
    * @param argEffectiveDate
    * @param argExpirationDate
    * @throws InternalServerErrorException indicating an error occurred during creation of the
    *            <code>StreamingContent&lt;IDiscount&gt;</code>.
    * @return A streaming list of <code>IDiscount</code> elements based on the provided criteria.
    */
   @Override
   public StreamingContent<IDiscount> getAwardDiscounts (final String argTypeCode, final Instant argEffectiveDate,
                                                         final Instant argExpirationDate, UriInfo argAdvancedParameters) {

      // Parameters are collected eagerly on the request thread, while the query itself runs later
      // inside writeTo when the response is streamed.
      Map<String, Object> params = new HashMap<>();
      params.put("argTypeCode", argTypeCode);
      // A missing date falls back to the current date, so omitting both dates selects awards valid
      // right now.
      Date effdt = argEffectiveDate != null ? DateUtils.convertFromLocalDateTime(argEffectiveDate) : DateUtils.getNewDate();
      Date expdt = argExpirationDate != null ? DateUtils.convertFromLocalDateTime(argExpirationDate) : DateUtils.getNewDate();
      params.put("argEffectiveDate", effdt);
      params.put("argExpirationDate", expdt);
      Map<String, Integer> prioritizedConfigElements = _persistenceDefaults.get().getPrioritizedConfigElements();
      // The query filters on the keys of the prioritized config elements; the priority values
      // themselves are not passed.
      params.put("cOnFiGeLeMeNtLiSt", prioritizedConfigElements.keySet());

      // Extra URI query parameters go into the same map and can overwrite any key set above with
      // the same name.
      addUriParameters(params, argAdvancedParameters);

      return new StreamingContent<IDiscount> () {
         @Override
         public void writeTo (Consumer<IDiscount> argConsumer) {

            try {
               // Each row is pushed to the consumer as it is read, so nothing is buffered; the
               // consumer is put in the map here because it only exists once streaming starts.
               params.put("ResultSetConsumer", (ResultConsumer<IDiscount>) (result) ->
               argConsumer.accept(result));

               // The NoThrow variant keeps an empty result from being an error, so no matches
               // gives an empty stream rather than a 404.
               DataFactory.getObjectByQueryNoThrow(REDEEMED_AWARDS_DISCOUNT, params);

            } catch (Exception ex) {

               LOG.catching(ex);

               // By this point streaming may already have begun, so the client can receive a
               // partial body instead of this 500 entity.
               throw new InternalServerErrorException(Response.serverError()
                        .entity("An error occurred while looking up award discounts: " + ex.getMessage()).build());
            }
         }
      };

   }

   /**
    * API used to retrieve a coupon associated to a CouponId
    * @see oracle.retail.xstore.service.discounts.impl.DiscountsService#getCouponById(String)
    *
    * @param argCouponId
    * @throws NotFoundException if no object is found with the given id.
    * @throws InternalServerErrorException indicating an error occurred during creation of
    *            <code>ICoupon</code>
    * @return The <code>ICoupon</code> with the given id.
    */
   @Override
   public ICoupon getCouponById (String argCouponId) {
      // ObjectNotFoundException must be caught before the general Exception so a missing coupon
      // gives 404 rather than 500.
      try {
         CouponId id = new CouponId(argCouponId);
         return DataFactory.getObjectById(id);
      } catch (ObjectNotFoundException ex) {
         throw new NotFoundException(Response.status(Response.Status.NOT_FOUND)
                  .entity("Unable to find a coupon with the coupon id " + argCouponId).build());
      } catch (Exception ex) {
         LOG.catching(ex);
         throw new InternalServerErrorException(Response.serverError()
                  .entity("An error occurred while looking up a coupon: " + ex.getMessage()).build());
      }
   }

   /**
    * This service is used to look up Discount by it's Id.
    * @see oracle.retail.xstore.service.discounts.impl.DiscountsService#getDiscountById(String)
    *
    * @param argDiscountId
    * @return Operation returns IDiscount
    */
   @Override
   public IDiscount getDiscountById (String argDiscountId) {
      try {
         DiscountId id = new DiscountId(argDiscountId);
         Map<String, Integer> prioritizedConfigElements = _persistenceDefaults.get().getPrioritizedConfigElements();
         // The read skips config-element filtering, and the filtering is done below against the
         // prioritized elements so the id-based read is checked by the same rules.
         id.put("IGNORE_CONFIG_ELEMENT_FILTERING", true);
         IDiscount discount  = DataFactory.getObjectById(id);
         // A null read is passed through as null rather than turned into a 404.
         if(discount == null) {
            return discount;
         }
         ConfigKeyedDataFilter datafilter = new ConfigKeyedDataFilter();
         // A discount whose config element is not among the prioritized ones filters out to an
         // empty collection.
         Collection<IDiscount> discounts = datafilter.filterResults(Collections.singletonList(discount),prioritizedConfigElements);
         // Only the unfiltered original is returned; the filtered collection serves only to check
         // that the discount passes.
         if(!discounts.isEmpty()) {
            return discount;
         }
      } catch (ObjectNotFoundException ex) {
         throw new NotFoundException(Response.status(Response.Status.NOT_FOUND)
                  .entity("Unable to find a discount with the discount id " + argDiscountId).build());
      } catch (Exception ex) {
         LOG.catching(ex);
         throw new InternalServerErrorException(Response.serverError()
                  .entity("An error occurred while looking up a discount: " + ex.getMessage()).build());
      }
      // Reached only when the filter rejected the discount, so a filtered-out discount yields
      // null, not 404.
      return null;
   }

   /**
    * API used to retrieve the discount item exclusion list for a given discount code
    * @see oracle.retail.xstore.service.discounts.impl.DiscountsService#getDiscountItemExclusionList(String, UriInfo)
    *
    * @param argDiscountCode
    * @throws InternalServerErrorException indicating an error occurred during creation of the
    *            <code>StreamingContent&lt;IDiscountItemExclusions&gt;</code>
    * @return A streaming list of <code>IDiscountItemExclusions</code> elements based on the search query.
    */
   @Override
   public StreamingContent<IDiscountItemExclusions> getDiscountItemExclusionList (final String argDiscountCode, UriInfo argAdvancedParameters) {

      // The discount code is passed through as given; null or empty is not rejected here and is
      // left to the query.
      Map<String, Object> params = new HashMap<>();
      params.put("argDiscountCode", argDiscountCode);

      addUriParameters(params, argAdvancedParameters);

      return new StreamingContent<IDiscountItemExclusions> () {
         @Override
         public void writeTo (Consumer<IDiscountItemExclusions> argConsumer) {

            try {
               params.put("ResultSetConsumer", (ResultConsumer<IDiscountItemExclusions>) (result) ->
               argConsumer.accept(result));
               // Rows stream to the consumer one at a time; an unknown code gives an empty stream.
               DataFactory.getObjectByQueryNoThrow(DISCOUNT_ITEM_EXCLUSION_LIST, params);

            } catch (Exception ex) {
               LOG.catching(ex);
               throw new InternalServerErrorException(Response.serverError()
                        .entity("An error occurred while looking up discount item exclusions: " + ex.getMessage()).build());
            }
         }

      };
   }

   /**
    * API used to retrieve the discount item inclusion list for a given discount code
    * @see oracle.retail.xstore.service.discounts.impl.DiscountsService#getDiscountItemInclusionList(String, UriInfo)
    *
    * @param argDiscountCode
    *
    * @throws InternalServerErrorException indicating an error occurred during creation of the
    *            <code>StreamingContent&lt;IDiscountItemInclusions&gt;</code>
    * @return A streaming list of <code>IDiscountItemInclusions</code> elements based on the search query.
    */
   @Override
   public StreamingContent<IDiscountItemInclusions> getDiscountItemInclusionList (final String argDiscountCode, UriInfo argAdvancedParameters) {

      Map<String, Object> params = new HashMap<>();
      params.put("argDiscountCode", argDiscountCode);

      addUriParameters(params, argAdvancedParameters);

      return new StreamingContent<IDiscountItemInclusions> () {
         @Override
         public void writeTo (Consumer<IDiscountItemInclusions> argConsumer) {

            try {
               // The consumer is attached inside writeTo because the response output only exists
               // at streaming time.
               params.put("ResultSetConsumer", (ResultConsumer<IDiscountItemInclusions>) (result) ->
               argConsumer.accept(result));

               DataFactory.getObjectByQueryNoThrow(DISCOUNT_ITEM_INCLUSION_LIST, params);

            } catch (Exception ex) {

               LOG.catching(ex);

               throw new InternalServerErrorException(Response.serverError()
                        .entity("An error occurred while looking up discount item inclusions: " + ex.getMessage()).build());
            }
         }

      };
   }

   /**
    * API used to retrieve a list of discounts
    * @see oracle.retail.xstore.service.discounts.impl.DiscountsService#getDiscountsByQuery(String, String, String, Instant, UriInfo)
    *
    * @param argTypeCode
    * @param argCustomerGroup
    * @param argApplicationMethod
    * @param argSystemDate
    *
    * @throws InternalServerErrorException indicating an error occurred during creation of the
    *            {@code StreamingContent<IDiscount>}
    * @return A streaming list of {@code IDiscount} elements based on the search query.
    */
   @Override
   public StreamingContent<IDiscount> getDiscountsByQuery (String argTypeCode, String argCustomerGroup,
                                                           String argApplicationMethod, Instant argSystemDate,
                                                           UriInfo argAdvancedParameters) {
      // Each of the three filters is a comma-separated list; a key is added only when its value is
      // non-empty, so absent filters leave the query unconstrained.
      Map<String, Object> params = new HashMap<>();
      List<String> custGroups;
      // custGroups is never null because the de-duplication check needs its size even when no
      // group was given.
      if (!StringUtils.isEmpty(argCustomerGroup)) {
         // split does no trimming, so "A, B" yields " B" with a leading space.
         custGroups = Arrays.asList(argCustomerGroup.split(","));
         params.put("@paramGroups", custGroups);
      } else {
         custGroups = new ArrayList<>();
      }
      if (!StringUtils.isEmpty(argTypeCode)) {
         params.put("@argTypeCode", Arrays.asList(argTypeCode.split(",")));
      }
      if (!StringUtils.isEmpty(argApplicationMethod)) {
         params.put("@argApplicationMethod", Arrays.asList(argApplicationMethod.split(",")));
      }
      // With no SystemDate the current date is used to compare against the effective and
      // expiration dates.
      Date dt = argSystemDate != null ? DateUtils.convertFromLocalDateTime(argSystemDate) : DateUtils.getNewDate();
      params.put("systemDate", dt);
      Map<String, Integer> prioritizedConfigElements = _persistenceDefaults.get().getPrioritizedConfigElements();
      params.put("cOnFiGeLeMeNtLiSt", prioritizedConfigElements.keySet());
      addUriParameters(params, argAdvancedParameters);

      // Created once per request and shared by writeTo; it records codes already sent so repeated
      // rows can be dropped.
      List<String> returnDiscountCodes = new ArrayList<>();
      return new StreamingContent<IDiscount> () {
         @Override
         public void writeTo (Consumer<IDiscount> argConsumer) {

            try {
               // Rows go through validateDiscount instead of straight to the consumer so
               // duplicates from multi-group joins are dropped.
               params.put("ResultSetConsumer", (ResultConsumer<IDiscount>) (result) ->
               validateDiscount(argConsumer, result, custGroups, returnDiscountCodes));

               DataFactory.getObjectByQueryNoThrow(DISCOUNT_LIST, params);

            } catch (Exception ex) {
               LOG.catching(ex);
               throw new InternalServerErrorException(Response.serverError()
                        .entity("An error occurred while looking up discounts: " + ex.getMessage()).build());
            }
         }

      };
   }
   
   /**
    * Passes the discount on to the consumer. When more than one customer group was requested, the same discount may be
    * returned once per group, so only the first occurrence of each discount code is passed on.
    *
    * @param argConsumer
    * @param argDiscount
    * @param argCustGroups
    * @param argReturnDiscountCodes
    */
   protected void validateDiscount(Consumer<IDiscount> argConsumer, final IDiscount argDiscount, List<String> argCustGroups,  List<String> argReturnDiscountCodes) {
      // De-duplication applies only with two or more customer groups; with zero or one every row,
      // including a null one, is passed on unchanged.
      if (argDiscount != null && !StringUtils.isEmpty(argDiscount.getDiscountCode()) && argCustGroups.size() > 1) {
         // List lookup is linear, so checking each row costs time in proportion to the codes
         // already sent.
         if (argReturnDiscountCodes.contains(argDiscount.getDiscountCode())) {
            return;
         }
         // The code is recorded before passing the row on, so the first occurrence wins and later
         // ones are skipped, for example codes X, X, Y sent as X, Y.
         argReturnDiscountCodes.add(argDiscount.getDiscountCode());
      }
      argConsumer.accept(argDiscount);
   }

}
