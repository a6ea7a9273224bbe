package oracle.retail.xstore.service.discounts;

import dtv.xst.cleandto.dsc.Coupon;
import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.cleandto.dsc.DiscountItemExclusions;
import dtv.xst.cleandto.dsc.DiscountItemInclusions;

import java.time.Instant;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import oracle.retail.xstore.service.dist.jackson.StreamingContent;

/**
 * Paths are relative to api/v22/discounts; getDiscountById takes the bare segment, so the literal
 * segments award, coupon and exclusion/inclusion are matched before {DiscountId} under JAX-RS
 * literal-first path matching.
 */
@Path("api/v22/discounts")
public interface DiscountsServiceApi {
   /**
    * The service 'getAwardDiscounts' provides award discount lookup by type code and effective and expiration dates.
    *
    * @param argTypeCode Pass an optional TypeCode as a query parameter to fetch the discounts by discount type code
    * @param argEffectiveDate Pass an optional EffectiveDate as a query parameter; the current date is used when omitted
    * @param argExpirationDate Pass an optional ExpirationDate as a query parameter; the current date is used when omitted
    * @return Operation returns a list of Discount
    */
   @GET
   @Produces (value = "application/json")
   @Path ("award")
   public StreamingContent<Discount> getAwardDiscounts (@QueryParam (value = "TypeCode") String argTypeCode,
                                                        @QueryParam (value = "EffectiveDate") Instant argEffectiveDate,
                                                        @QueryParam (value = "ExpirationDate") Instant argExpirationDate,
                                                        @Context UriInfo argAdvancedParameters);

   /**
    * The GetCouponById service looks up a coupon by its Id
    *
    * @param argCouponId Pass the coupon id as a path parameter
    * @return Operation returns a Coupon
    */
   @GET
   @Produces (value = "application/json")
   @Path ("coupon/{CouponId}")
   public Coupon getCouponById (@PathParam (value = "CouponId") String argCouponId);

   /**
    * This service is used to look up Discount by it's Id
    *
    * @param argDiscountId
    * @return Operation returns Discount
    */
   @GET
   @Produces ("application/json")
   @Path ("{DiscountId}")
   public Discount getDiscountById (@PathParam (value = "DiscountId") String argDiscountId);

   /**
    * This service is used to look up all the DiscountItemExclusions for a given DiscountCode
    *
    * @param argDiscountCode Pass the DiscountCode as a query parameter
    * @return Operation returns a list of DiscountItemExclusions
    */
   @GET
   @Produces (value = "application/json")
   @Path ("exclusion")
   public StreamingContent<DiscountItemExclusions> getDiscountItemExclusionList (@QueryParam (value = "DiscountCode") String argDiscountCode,
                                                                                 @Context UriInfo argAdvancedParameters);

   /**
    * This service is used to look up all the DiscountItemInclusions for a given DiscountCode
    *
    * @param argDiscountCode Pass the DiscountCode as a query parameter
    * @return Operation returns a list of DiscountItemInclusions
    */
   @GET
   @Produces (value = "application/json")
   @Path ("inclusion")
   public StreamingContent<DiscountItemInclusions> getDiscountItemInclusionList (@QueryParam (value = "DiscountCode") String argDiscountCode,
                                                                                 @Context UriInfo argAdvancedParameters);

   /**
    * This service is used to look up a list of Discount attributes based on input query parameters
    *
    * @param argTypeCode Pass an optional TypeCode as a query parameter to fetch the discounts by discount type code(s)
    * @param argCustomerGroup Pass an optional CustomerGroup as a query parameter to fetch the discounts by customer group(s)
    * @param argApplicationMethod Pass an optional ApplicationMethod as a query parameter to fetch the discounts by application
    *           method(s)
    * @param argSystemDate Pass an optional SystemDate as a query parameter to compare the discount effective and expiration
    *           dates
    * @return Operation returns a list of Discount
    */
   @GET
   @Produces (value = "application/json")
   public StreamingContent<Discount> getDiscountsByQuery (@QueryParam (value = "TypeCode") String argTypeCode,
                                                          @QueryParam (value = "CustomerGroup") String argCustomerGroup,
                                                          @QueryParam (value = "ApplicationMethod") String argApplicationMethod,
                                                          @QueryParam (value = "SystemDate") Instant argSystemDate,
                                                          @Context UriInfo argAdvancedParameters);

}
