package com.jalvedor.za.serviceInterface;

import javax.ejb.Local;

/**
 * Local view of a single service. Unlike IServiceRemote, it has no XML capture setters and no
 * toXmlString.
 */
@Local
public interface IServiceLocal{
	/**
	 * Executes the service with the given input.
	 * 
	 * @param wsCallObject
	 *                        The entire input of a service
	 * @throws Exception
	 *                             If an error occurs during processing
	 *                             service.
	 * @return the result of the invoked service.
	 */
	public String execute(String wsCallObject) throws Exception;
	
	
	/**
	 * Tells the service to set up an entity manager (represent the
	 * database schema) this is the db that will be used.
	 * 
	 * 
	 * @throws Exception
	 */
	public void setEntityManager(String database) throws Exception;
	
	
	/**
	 * Hooks to record a failed call, a completed call, and a measured duration.
	 */
	public void incErrCount();
	public void incTrxCount();
	public void setTrxExecutionTime(long trxExecutionTime);
}
