package dtv.servicex.rest;

/**
 * Marks a class as a REST resource of the service.
 */
public interface IRestResource {
}
