/*
 * Converts between IDiscountItemInclusions models and DiscountItemInclusions DTOs in both
 * directions through MapperDiscountItemInclusions.getInstance(). Any exception raised during
 * conversion, checked or unchecked, is rethrown as InternalServerErrorException, which JAX-RS
 * reports as HTTP 500.
 */
package oracle.retail.xstore.service.discounts.impl;

import dtv.xst.cleandto.dsc.DiscountItemInclusions;
import dtv.xst.cleandtomapper.dsc.MapperDiscountItemInclusions;
import dtv.xst.dao.dsc.IDiscountItemInclusions;

import javax.ws.rs.InternalServerErrorException;

public class DiscountItemInclusionsMapper
{
    public DiscountItemInclusions convertFrom(IDiscountItemInclusions model)
    {
        try
        {
            return MapperDiscountItemInclusions.getInstance().modelToDto(model);
        }
        catch (Exception e)
        {
            // The original exception is kept as the cause for logging.
            throw new InternalServerErrorException(e);
        }
    }

    /**
     * Same wrapping rule as convertFrom, in the reverse direction.
     */
    public IDiscountItemInclusions convertTo(DiscountItemInclusions dto)
    {
        try
        {
            return MapperDiscountItemInclusions.getInstance().dtoToModel(dto);
        }
        catch (Exception e)
        {
            throw new InternalServerErrorException(e);
        }
    }
}
