/*
 * Converts between ICoupon models and Coupon DTOs in both directions through
 * MapperCoupon.getInstance(), and rethrows any conversion exception as
 * InternalServerErrorException so that JAX-RS answers with HTTP 500.
 */
package oracle.retail.xstore.service.discounts.impl;

import dtv.xst.cleandto.dsc.Coupon;
import dtv.xst.cleandtomapper.dsc.MapperCoupon;
import dtv.xst.dao.dsc.ICoupon;

import javax.ws.rs.InternalServerErrorException;

public class CouponMapper
{
    public Coupon convertFrom(ICoupon model)
    {
        try
        {
            return MapperCoupon.getInstance().modelToDto(model);
        }
        catch (Exception e)
        {
            // The caught exception stays attached as the cause, so the real failure still shows in
            // logs.
            throw new InternalServerErrorException(e);
        }
    }

    public ICoupon convertTo(Coupon dto)
    {
        try
        {
            return MapperCoupon.getInstance().dtoToModel(dto);
        }
        catch (Exception e)
        {
            throw new InternalServerErrorException(e);
        }
    }
}
