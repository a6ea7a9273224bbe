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
    oracle.retail.xstore.service.dist.jackson.StreamingContent<IDiscount> getAwardDiscounts(String arg0,
        Instant arg1, Instant arg2, UriInfo arg3);

    ICoupon getCouponById(String arg0);

    IDiscount getDiscountById(String arg0);

    /**
     * The UriInfo argument passes on the raw request so extra query parameters beyond the named
     * ones are available to the implementation.
     */
    oracle.retail.xstore.service.dist.jackson.StreamingContent<IDiscountItemExclusions> getDiscountItemExclusionList(
        String arg0, UriInfo arg1);

    oracle.retail.xstore.service.dist.jackson.StreamingContent<IDiscountItemInclusions> getDiscountItemInclusionList(
        String arg0, UriInfo arg1);

    oracle.retail.xstore.service.dist.jackson.StreamingContent<IDiscount> getDiscountsByQuery(String arg0, String arg1,
        String arg2, Instant arg3, UriInfo arg4);
}
