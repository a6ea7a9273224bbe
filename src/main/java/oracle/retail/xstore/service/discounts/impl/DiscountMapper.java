/*
 * Converts between IDiscount models and Discount DTOs in both directions through
 * MapperDiscount.getInstance(), and rethrows any conversion exception as
 * InternalServerErrorException so that JAX-RS answers with HTTP 500.
 */
package oracle.retail.xstore.service.discounts.impl;

import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.cleandtomapper.dsc.MapperDiscount;
import dtv.xst.dao.dsc.IDiscount;

import javax.ws.rs.InternalServerErrorException;

public class DiscountMapper
{
    public Discount convertFrom(IDiscount model)
    {
        try
        {
            return MapperDiscount.getInstance().modelToDto(model);
        }
        catch (Exception e)
        {
            // The caught exception stays attached as the cause, so the real failure still shows in
            // logs.
            throw new InternalServerErrorException(e);
        }
    }

    public IDiscount convertTo(Discount dto)
    {
        try
        {
            return MapperDiscount.getInstance().dtoToModel(dto);
        }
        catch (Exception e)
        {
            throw new InternalServerErrorException(e);
        }
    }
}
