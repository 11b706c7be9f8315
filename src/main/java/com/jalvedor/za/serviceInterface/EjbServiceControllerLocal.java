package com.jalvedor.za.serviceInterface;

import com.mhgza.babylon.utility.ServiceRegistry;

import java.util.Map;

import javax.ejb.Local;

/**
 * Local view of the service controller. It adds the logging switches and getVersion to what the
 * remote view offers.
 */
@Local
public interface EjbServiceControllerLocal {
	  /**
	   * Takes the whole request as one XML string and returns the reply as a string.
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
	    * Sets whether the service should be logging to the database.
	    * @param logToDatabase
	    */
	   public void setLogToDatabase(boolean logToDatabase);
	   
	   /**
	    * When deciding whether to log to data base, what is the current value of
	    * this switch. 
	    * @return what is the value of the log to database switch
	    */
	   public boolean getLogToDatabase();
	   
	   /**
	    * Set whether the service should be logging to the log file
	    * @param logToFile
	    */
	   public void setLogToFile(boolean logToFile);
	   
	   /**
	    * The getter for setLogTofile 
	    * @return the value of the log to file switch
	    */
	   public boolean getLogToFile();

	    /**
	     * Returns the controller's version string. Its format is left to the implementation.
	     */
	    public String getVersion();
	   /**
	    * Used to update the service registry. Usually when the
	    * registry data changed or when new services are added or old ones removed.
	    * 
	    * @param serviceRegistry
	    */
		public void updateServiceRegistry(Map<String,ServiceRegistry>  serviceRegistry);
}
