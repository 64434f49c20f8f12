/**
 * One logged message: its creation time, execution time, rollback stage and, for sent messages,
 * the receiver's name.
 */
class SimData
{
   public double creationTime;
   public double executionTime;
   public int undoOrder;
   public String recvName;

   public SimData(double creationTime,double executionTime,int undoOrder)
   {
      this.creationTime = creationTime;
      this.executionTime = executionTime;
      this.undoOrder = undoOrder;
   }

   public SimData(double creationTime,double executionTime,int undoOrder,String recvName)
   {
      this(creationTime,executionTime,undoOrder);
      this.recvName = recvName;
   }
}
