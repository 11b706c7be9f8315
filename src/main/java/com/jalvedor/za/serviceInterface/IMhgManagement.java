package com.jalvedor.za.serviceInterface;

import org.jboss.annotation.ejb.Management;

@Management
public interface IMhgManagement {
	/**
	 * called when ejb is created
	 * 
	 */
	public void create() throws Exception;

	/**
	 * called when ejb is started
	 * 
	 * @throws Exception
	 */
	public void start() throws Exception;

	/**
	 * called whe the ejb is stopped.
	 */
	public void stop();

	/**
	 * called when ejb is destroyed.
	 */
	public void destroy();

	/**
	 * The number of errors that happened in this service. It gets reset with
	 * server resart.
	 * 
	 * @return
	 */
	public long getErrCount();

	/**
	 * The number of transactions passed through this service. It gets reset
	 * with server restart.
	 * 
	 * @return
	 */
	public long getTrxCount();

	/**
	 * The date/time of the the last successful invocation of this service. It
	 * gets reset with server restart.
	 * 
	 * @return date
	 */
	public String getLastSuccessDtg();

	/**
	 * The date/time of the last failed invocation of this service. It gets
	 * reset with server restart.
	 * 
	 * @return date
	 */
	public String getLastErrorDtg();

	/**
	 * How long did this transaction took, as measured from within the service.
	 * @return The execution time for a service measured from within the service
	 */
	public long getTrxExecutionTime();



}
