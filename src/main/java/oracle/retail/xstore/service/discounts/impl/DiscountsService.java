/*
 * Declares the lookups that the discounts REST resource delegates to, returning model types rather
 * than DTOs. Collections come back as StreamingContent and single lookups as one model. The list
 * methods also receive the request's UriInfo.
 */
package oracle.retail.xstore.service.discounts.impl;

import dtv.xst.dao.dsc.ICoupon;
import dtv.xst.dao.dsc.IDiscount;
import dtv.xst.dao.dsc.IDiscountItemExclusions;
import dtv.xst.dao.dsc.IDiscountItemInclusions;

import java.time.Instant;

import javax.ws.rs.core.UriInfo;

import oracle.retail.xstore.service.dist.jackson.StreamingContent;

public interface DiscountsService
{
    StreamingContent<IDiscount> getAwardDiscounts(String argTypeCode,
        Instant argEffectiveDate, Instant argExpirationDate, UriInfo argAdvancedParameters);

    ICoupon getCouponById(String argCouponId);

    IDiscount getDiscountById(String argDiscountId);

    StreamingContent<IDiscountItemExclusions> getDiscountItemExclusionList(
        String argDiscountCode, UriInfo argAdvancedParameters);

    StreamingContent<IDiscountItemInclusions> getDiscountItemInclusionList(
        String argDiscountCode, UriInfo argAdvancedParameters);

    /**
     * Three String filters sit side by side here, so callers must keep this order: type code,
     * customer group, application method.
     */
    StreamingContent<IDiscount> getDiscountsByQuery(String argTypeCode, String argCustomerGroup,
        String argApplicationMethod, Instant argSystemDate, UriInfo argAdvancedParameters);
}
