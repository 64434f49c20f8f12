/*
 * Holds one client's parsed log entries in four lists, labelled with the client name given at
 * construction, plus ten per-stage x offsets that paint fills in.
 */
import java.util.ArrayList;

class CompSimData
{
   public  ArrayList NetQueue;
   public  ArrayList InQueue;
   public  ArrayList OutQueue;
   public  ArrayList AMQueue;
   public String compName;
   public int[] undoField = new int[10];

   public CompSimData(String compName)
   {
      this.compName = compName;
      InQueue = new ArrayList();
      OutQueue = new ArrayList();
      NetQueue = new ArrayList();
      AMQueue = new ArrayList();
   }
}
