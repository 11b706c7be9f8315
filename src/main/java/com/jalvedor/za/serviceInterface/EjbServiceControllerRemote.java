package com.jalvedor.za.serviceInterface;

import com.mhgza.babylon.utility.ServiceRegistry;

import java.util.Map;

import javax.ejb.Remote;

/**
 * Remote view of the controller. It offers execute, echo, the counters and the registry update,
 * but not the logging switches or getVersion.
 */
@Remote
public interface EjbServiceControllerRemote {
  /**
   * Same contract as the local execute: one XML string in, one string reply out.
   */
  public String execute(String xmlInput) throws Exception;
  /**
   * An echo service to test if a client can connect to this EJB.
   * It respond with the same string passed to it
   * @param message the string to be echoed back to client
   */
   public String echo(String message);
   /**
    * The number of errors (ie number of failures) Use with trxCount to determine failure ratio.
    * @return The number of errors
    */
   public long getErrCount();

   /**
    * The number times this EJB was invoked. Use with errCount to determine failure ratio.
    * @return The number of incoming transactions
    */
   public long getTrxCount();
   

   /**
    * Used to update the service registry. Usually when the
    * registry data changed or when new services are added or old ones removed.
    * 
    * @param serviceRegistry
    */
	public void updateServiceRegistry(Map<String,ServiceRegistry>  serviceRegistry);

}
