package com.jalvedor.za.serviceInterface;

import com.jalvedor.za.trxcounter.mbean.TransactionCounterAOP;

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

/**
 * Example service bean, written as a caller of this library writes one: it extends AService, offers
 * the local service view and the management view, and is counted by TransactionCounterAOP.
 */
@Stateless
@Interceptors({TransactionCounterAOP.class})
public class SampleService extends AService implements IServiceLocal, IMhgManagement {

	/**
	 * Wraps the input in a reply that names the schema set by setEntityManager.
	 */
	@Override
	public String execute(String wsCallObject) throws Exception {
		if (wsCallObject == null || wsCallObject.isEmpty()) {
			throw new Exception("Empty input");
		}
		return "<reply schema=\"" + databaseName + "\">" + wsCallObject + "</reply>";
	}
}
