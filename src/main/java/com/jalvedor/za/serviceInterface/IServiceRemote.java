package com.jalvedor.za.serviceInterface;

import javax.ejb.Remote;

/**
 * Remote view of a single service, implemented by AService. It adds the XML capture setters and
 * toXmlString to the local view.
 */
@Remote
public interface IServiceRemote {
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
	 * AService records the current time with each increment.
	 */
	public void incErrCount();
	public void incTrxCount();
	public void setTrxExecutionTime(long trxExecutionTime);
	public void setXmlIn(String xmlIn);
	public void setXmlOut(String xmlOut);
	public String toXmlString();
}
