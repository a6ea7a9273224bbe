package oracle.retail.xstore.service.discounts.impl;

import dtv.xst.dao.dsc.ICoupon;
import dtv.xst.dao.dsc.IDiscount;
import dtv.xst.dao.dsc.IDiscountItemExclusions;
import dtv.xst.dao.dsc.IDiscountItemInclusions;

import java.time.Instant;

import javax.ws.rs.core.UriInfo;

/**
 * Data access behind the discounts REST resource; it returns persistence models, which the
 * resource maps to DTOs before they are sent.
 */
public interface DiscountsService
{
    /**
     * Any of the filter arguments may be null, since the resource binds them from optional query
     * parameters.
     */
    oracle.retail.xstore.service.dist.jackson.StreamingContent<IDiscount> getAwardDiscounts(String argTypeCode,
        Instant argEffectiveDate, Instant argExpirationDate, UriInfo argAdvancedParameters);

    ICoupon getCouponById(String argCouponId);

    IDiscount getDiscountById(String argDiscountId);

    /**
     * The UriInfo argument passes on the raw request so extra query parameters beyond the named
     * ones are available to the implementation.
     */
    oracle.retail.xstore.service.dist.jackson.StreamingContent<IDiscountItemExclusions> getDiscountItemExclusionList(
        String argDiscountCode, UriInfo argAdvancedParameters);

    oracle.retail.xstore.service.dist.jackson.StreamingContent<IDiscountItemInclusions> getDiscountItemInclusionList(
        String argDiscountCode, UriInfo argAdvancedParameters);

    oracle.retail.xstore.service.dist.jackson.StreamingContent<IDiscount> getDiscountsByQuery(String argTypeCode, String argCustomerGroup,
        String argApplicationMethod, Instant argSystemDate, UriInfo argAdvancedParameters);
}
