/*
 * Converts between IDiscountItemExclusions models and DiscountItemExclusions DTOs in both
 * directions through MapperDiscountItemExclusions.getInstance(). Any exception raised during
 * conversion, checked or unchecked, is rethrown as InternalServerErrorException, which JAX-RS
 * reports as HTTP 500.
 */
package oracle.retail.xstore.service.discounts.impl;

import dtv.xst.cleandto.dsc.DiscountItemExclusions;
import dtv.xst.cleandtomapper.dsc.MapperDiscountItemExclusions;
import dtv.xst.dao.dsc.IDiscountItemExclusions;

import javax.ws.rs.InternalServerErrorException;

public class DiscountItemExclusionsMapper
{
    public DiscountItemExclusions convertFrom(IDiscountItemExclusions model)
    {
        try
        {
            return MapperDiscountItemExclusions.getInstance().modelToDto(model);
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
    public IDiscountItemExclusions convertTo(DiscountItemExclusions dto)
    {
        try
        {
            return MapperDiscountItemExclusions.getInstance().dtoToModel(dto);
        }
        catch (Exception e)
        {
            throw new InternalServerErrorException(e);
        }
    }
}
