/*
 * Exposes discount, coupon and discount item inclusion and exclusion lookups as read-only JSON GET
 * endpoints. Each handler passes its path or query values to the injected DiscountsService, then
 * turns the returned models into DTOs with the matching mapper. Single lookups convert one model
 * directly. List lookups wrap the service's StreamingContent in a StreamingContentAdapter together
 * with the mapper's convertFrom, which converts each element. Conversion failures surface as
 * InternalServerErrorException, which JAX-RS reports as HTTP 500.
 */
package oracle.retail.xstore.service.discounts.impl;

import dtv.servicex.rest.IRestResource;
import dtv.xst.cleandto.dsc.Coupon;
import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.cleandto.dsc.DiscountItemExclusions;
import dtv.xst.cleandto.dsc.DiscountItemInclusions;
import dtv.xst.dao.dsc.IDiscount;
import dtv.xst.dao.dsc.IDiscountItemExclusions;
import dtv.xst.dao.dsc.IDiscountItemInclusions;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;

import java.time.Instant;

import javax.inject.Inject;
import javax.validation.constraints.NotNull;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import oracle.retail.xstore.service.discounts.DiscountsServiceApi;
import oracle.retail.xstore.service.dist.jackson.StreamingContent;
import oracle.retail.xstore.service.dist.jackson.StreamingContentAdapter;

/**
 * Every method path below is resolved relative to this base.
 */
@Path("api/v22/discounts")
public class DiscountsServiceResource implements DiscountsServiceApi, IRestResource
{
    /**
     * The injection container fills these fields after construction; in a resource created with
     * new they stay null, and every handler would throw NullPointerException on first use.
     */
    @Inject
    private DiscountsService serviceInterface;
    @Inject
    private CouponMapper couponMapper;
    @Inject
    private DiscountItemExclusionsMapper discountItemExclusionsMapper;
    @Inject
    private DiscountItemInclusionsMapper discountItemInclusionsMapper;
    @Inject
    private DiscountMapper discountMapper;

    /**
     * The Operation and Parameter annotations here and below only feed the generated OpenAPI
     * description. required=false does not make JAX-RS reject or default anything, so an absent
     * query parameter arrives as null.
     */
    @Override
    @Path("award")
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary="getAwardDiscounts", description="Get all award discounts.", responses={@ApiResponse(responseCode="200", description="The requested award discounts.", content={@Content(mediaType="application/json", array=@ArraySchema(schema=@Schema(implementation=Discount.class)))}), @ApiResponse(responseCode="404", description="The specified award discounts could not be found."), @ApiResponse(responseCode="500", description="An error occurred.")})
    public StreamingContent<Discount> getAwardDiscounts(@Parameter(name="TypeCode", description="The QueryParameter TypeCode.", required=false) @QueryParam(value="TypeCode") String typeCode, @Parameter(name="EffectiveDate", description="The QueryParameter EffectiveDate.", required=false) @QueryParam(value="EffectiveDate") Instant effectiveDate, @Parameter(name="ExpirationDate", description="The QueryParameter ExpirationDate.", required=false) @QueryParam(value="ExpirationDate") Instant expirationDate, @Context UriInfo advancedParameters)
    {
        // The adapter pairs the service stream with discountMapper::convertFrom, so each IDiscount
        // becomes a Discount DTO; the three filters and the whole UriInfo go to the service
        // unchanged.
        return new StreamingContentAdapter<IDiscount, Discount>(
                serviceInterface.getAwardDiscounts(typeCode, effectiveDate, expirationDate, advancedParameters),
                discountMapper::convertFrom);
    }

    @Override
    @Path("coupon/{CouponId}")
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary="getCouponById", description="Gets a single coupon by its coupon ID.", responses={@ApiResponse(responseCode="200", description="The requested coupon.", content={@Content(mediaType="application/json", schema=@Schema(implementation=Coupon.class))}), @ApiResponse(responseCode="404", description="The specified coupon could not be found."), @ApiResponse(responseCode="500", description="An error occurred.")})
    public Coupon getCouponById(@Parameter(name="CouponId", description="The PathParameter CouponId.", in=ParameterIn.PATH, required=true) @NotNull @PathParam(value="CouponId") String couponId)
    {
        // The service result goes straight into the mapper, so any exception raised during
        // conversion becomes an HTTP 500.
        return couponMapper.convertFrom(serviceInterface.getCouponById(couponId));
    }

    /**
     * JAX-RS ranks literal path segments above templates, so award, exclusion and inclusion reach
     * their own handlers. Only other single segments land here: for example,
     * api/v22/discounts/D100 binds DiscountId to D100. coupon/{CouponId} has two segments and
     * never matches this one-segment template.
     */
    @Override
    @Path("{DiscountId}")
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary="getDiscountById", description="Gets a single discount by its discount ID.", responses={@ApiResponse(responseCode="200", description="The requested discount.", content={@Content(mediaType="application/json", schema=@Schema(implementation=Discount.class))}), @ApiResponse(responseCode="404", description="The specified discount could not be found."), @ApiResponse(responseCode="500", description="An error occurred.")})
    public Discount getDiscountById(@Parameter(name="DiscountId", description="The PathParameter DiscountId.", in=ParameterIn.PATH, required=true) @NotNull @PathParam(value="DiscountId") String discountId)
    {
        // Same single-model conversion as getCouponById, but through DiscountMapper.
        return discountMapper.convertFrom(serviceInterface.getDiscountById(discountId));
    }

    @Override
    @Path("exclusion")
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary="getDiscountItemExclusionList", description="Get all discount item exclusions.", responses={@ApiResponse(responseCode="200", description="The requested discount item exclusions.", content={@Content(mediaType="application/json", array=@ArraySchema(schema=@Schema(implementation=DiscountItemExclusions.class)))}), @ApiResponse(responseCode="404", description="The specified discount item exclusions could not be found."), @ApiResponse(responseCode="500", description="An error occurred.")})
    public StreamingContent<DiscountItemExclusions> getDiscountItemExclusionList(@Parameter(name="DiscountCode", description="The QueryParameter DiscountCode.", required=false) @QueryParam(value="DiscountCode") String discountCode, @Context UriInfo advancedParameters)
    {
        // DiscountCode, null when absent, and the UriInfo are handed to the service. The adapter
        // maps its stream of IDiscountItemExclusions models to DiscountItemExclusions DTOs one
        // element at a time.
        return new StreamingContentAdapter<IDiscountItemExclusions, DiscountItemExclusions>(
                serviceInterface.getDiscountItemExclusionList(discountCode, advancedParameters),
                discountItemExclusionsMapper::convertFrom);
    }

    @Override
    @Path("inclusion")
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary="getDiscountItemInclusionList", description="Get all discount item inclusions.", responses={@ApiResponse(responseCode="200", description="The requested discount item inclusions.", content={@Content(mediaType="application/json", array=@ArraySchema(schema=@Schema(implementation=DiscountItemInclusions.class)))}), @ApiResponse(responseCode="404", description="The specified discount item inclusions could not be found."), @ApiResponse(responseCode="500", description="An error occurred.")})
    public StreamingContent<DiscountItemInclusions> getDiscountItemInclusionList(@Parameter(name="DiscountCode", description="The QueryParameter DiscountCode.", required=false) @QueryParam(value="DiscountCode") String discountCode, @Context UriInfo advancedParameters)
    {
        // Mirrors the exclusion endpoint, using the inclusion service method and
        // DiscountItemInclusionsMapper.
        return new StreamingContentAdapter<IDiscountItemInclusions, DiscountItemInclusions>(
                serviceInterface.getDiscountItemInclusionList(discountCode, advancedParameters),
                discountItemInclusionsMapper::convertFrom);
    }

    /**
     * With no Path of its own, this handler answers GET on the base path itself. TypeCode,
     * CustomerGroup, ApplicationMethod and SystemDate are all optional filters.
     */
    @Override
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary="getDiscountsByQuery", description="Get a collection of discounts based on search criteria.", responses={@ApiResponse(responseCode="200", description="The requested discounts.", content={@Content(mediaType="application/json", array=@ArraySchema(schema=@Schema(implementation=Discount.class)))}), @ApiResponse(responseCode="404", description="The specified discounts could not be found."), @ApiResponse(responseCode="500", description="An error occurred.")})
    public StreamingContent<Discount> getDiscountsByQuery(@Parameter(name="TypeCode", description="The QueryParameter TypeCode.", required=false) @QueryParam(value="TypeCode") String typeCode, @Parameter(name="CustomerGroup", description="The QueryParameter CustomerGroup.", required=false) @QueryParam(value="CustomerGroup") String customerGroup, @Parameter(name="ApplicationMethod", description="The QueryParameter ApplicationMethod.", required=false) @QueryParam(value="ApplicationMethod") String applicationMethod, @Parameter(name="SystemDate", description="The QueryParameter SystemDate.", required=false) @QueryParam(value="SystemDate") Instant systemDate, @Context UriInfo advancedParameters)
    {
        // The criteria pass through in the service's declared order. typeCode, customerGroup and
        // applicationMethod are all Strings, so swapping two of them would still compile but send
        // the wrong filter.
        return new StreamingContentAdapter<IDiscount, Discount>(
                serviceInterface.getDiscountsByQuery(typeCode, customerGroup, applicationMethod, systemDate, advancedParameters),
                discountMapper::convertFrom);
    }
}
