package com.jalvedor.za.trxcounter.mbean;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

/**
 * This class uses  Aspect Oriented Programming to observe the number 
 * of incoming transactions and the number of  failures. To use this 
 * class @Interceptors({TransactionCounterAOP.class}) must be added to
 * any class whose transactions you'd like to collect stats for.
 *
 */
public class TransactionCounterAOP{

 
  /**
   * Every intercepted call raises trxCount, and each one that throws also raises errCount, so a
   * failure counts in both. These are the static totals, not AService's per-instance counters.
   */
  @AroundInvoke
  public Object performance(InvocationContext invocation) throws Exception 
  {
      try {
 
	      	return invocation.proceed();

      } catch(Exception e) {
	     /*
	    	 * This failed!
	    	 */
    	  TrxCounterPropeties.errCount.incrementAndGet();
    	  // Rethrown unchanged, so the caller sees the original failure.
    	  throw e;
      }

      finally {
        // track transaction whether it worked or not

        TrxCounterPropeties.trxCount.incrementAndGet();
        

      }
  }

}
