/*
 * Reads each client's network log and sent-message log into per-client queues, then paints one
 * horizontal time line per client with stamped inputs, outputs, anti-message markers and gray
 * dependency lines. The constructor pairs client j with file entries 3j+1 (sent messages) and 3j+2
 * (network input) from the shared VisualData lists. Net entries must be loaded before the matching
 * output file, since getNetPoint creates the lane that getOutPoint then looks up by name. Each
 * queue is split into rollback stages wherever execution time steps backwards, and paint shifts
 * later stages right by offsets it stores in each lane's undoField, which the dependency lines and
 * output stamps then read.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JPanel;

public
class DrawUnit extends JPanel
{
   /**
    * Supplies the client count, the names and the file paths; it is read only in the constructor
    * and in paint.
    */
   private VisualData data;
   /**
    * One CompSimData per client, added in the same order as the names, so index n is both the list
    * position and drawing row n.
    */
   private ArrayList extrahData;
   /**
    * Rollback stage count plus one; each unit adds 1000*xScale px of width. Is 1 once a log is
    * read and none steps back in time.
    */
   private int xDim = 0;
   /**
    * Horizontal zoom factor; every x position and the preferred width are multiplied by it.
    */
   public int xScale = 1;
   /**
    * Layer switches checked in paint: inputs, outputs, dependency lines and anti-message markers,
    * in that order.
    */
   public boolean showInputs = true;
   public boolean showOutputs = true;
   public boolean showDepends = true;
   public boolean showAM = true;


   /**
    * Loads both logs for every client. A missing list entry prints a message and ends the program,
    * while an unreadable file only prints a message and leaves that lane with whatever was read.
    */
   DrawUnit(VisualData data)
   {
      this.data = data;
      extrahData = new ArrayList();
      int j;
      for(j = 0;j < this.data.getCountOfClient();j++)
      {
         try{
            FileNameItem item1 = (FileNameItem )this.data.name_queue.get(j);
            // Network input is entry 3j+2 and sent messages are entry 3j+1, so client 1 uses
            // entries 5 and 4; the net file is read first because getNetPoint adds the lane that
            // getOutPoint searches for.
            getNetPoint((((FileNameItem )this.data.filename_queue.get(j*3+2)).fileName),item1.fileName);
            getOutPoint((((FileNameItem )this.data.filename_queue.get(j*3+1)).fileName),item1.fileName);
         }
         catch(IndexOutOfBoundsException e)
         {
            System.out.println("Incorrect internal file structure");
            System.exit(0);
         }
      }
   }

   /**
    * Row n has its name at y 20+120n and its time line at y 60+120n, and an entry at time t in a
    * stage with offset L sits at x 20*xScale+(t+L)*xScale. Each lane is walked twice so that all
    * gray dependency lines are painted first and the stamps and markers of the second pass are
    * drawn over them.
    */
   public synchronized void paint(Graphics g)
   {
      super.paint(g);
      int i;
      int n;
      n = 0;
      i = 0;
      FileNameItem item1;
      // The width grows by 1000 px per rollback stage, and the height allows 170 px per client
      // even though rows are 120 px apart; revalidate makes the container lay out again with the
      // new preferred size.
      setPreferredSize( new Dimension(1000*xDim*xScale,170*data.getCountOfClient()));
      revalidate();
      // Labels and time lines come from the name list, so a row is drawn even for a client whose
      // logs held no entries.
      for(n = 0;n < data.getCountOfClient(); n++)
      {
         item1 = (FileNameItem )data.name_queue.get(n);
         g.drawString(item1.fileName,10,20 + n*120);
         g.drawLine(20,60 + n*120,20+1000*xDim*xScale,60 + n*120);
         g.drawLine(20,55 + n*120,20,65 + n*120);
      }
      CompSimData p;
      SimData point;
      for(n = 0;n < extrahData.size(); n++)
      {
         // Time holds the previous entry's execution time and undoLen the current stage's offset;
         // undoField[stage] keeps each offset so that other lanes and the output queue can look it
         // up.
         int undoId = 0;
         int undoLen = 0;
         int Time = 0;
         p = (CompSimData )extrahData.get(n);
         for(i = 0;i < p.NetQueue.size(); i++)
         {
            point = (SimData )p.NetQueue.get(i);
             int aTime;
             aTime = (int )point.executionTime;
             // A higher stage starts where the previous entry is drawn. For example, times 5, 8, 3,
             // 1 put 3 in stage 1 with offset 8, drawn at x = 20*xScale + (3+8)*xScale = 31*xScale,
             // and 1 in stage 2 with offset 11.
             if(undoId < point.undoOrder)
             {
                undoId = point.undoOrder;
                p.undoField[undoId] = Time + undoLen;
                undoLen = p.undoField[undoId];
             }
            Time = aTime;
            // Each net entry looks for the sent message it came from, in any other lane.
            if(showDepends)
            drawMessageDependens(aTime,n,point.creationTime,g,undoLen,undoId);
         }
      }

      // Repeats the same stage walk as the first pass, so the stamps use the same undoLen values
      // as the dependency lines.
      for(n = 0;n < extrahData.size(); n++)
      {
         int undoId = 0;
         int undoLen = 0;
         int Time = 0;
         p = (CompSimData )extrahData.get(n);
         for(i = 0;i < p.NetQueue.size(); i++)
         {
            point = (SimData )p.NetQueue.get(i);
             int aTime;
             aTime = (int )point.executionTime;
             if(undoId < point.undoOrder)
             {
                undoId = point.undoOrder;
                p.undoField[undoId] = Time + undoLen;
                undoLen = p.undoField[undoId];
             }
            Time = aTime;
            if( showAM )
            drawAntiMessage(point.executionTime,n,0,g,undoLen,undoId);
            // Consecutive input stamps alternate above the line for even indexes and below it for
            // odd ones, which keeps adjacent stamps apart; the tick runs 10 px up or down from the
            // row's time line.
            if( showInputs )
               if(i%2 == 0)
               {
                  g.drawLine(20*xScale + (aTime + undoLen)*xScale,50 + n*120,20*xScale + (aTime + undoLen)*xScale,60 + n*120);
                  drawTimeStamp(aTime,n,0,g,undoLen,undoId,1);
               }
               else
               {
                  g.drawLine(20*xScale + (aTime + undoLen)*xScale,60 + n*120,20*xScale + (aTime + undoLen)*xScale,70 + n*120);
                  drawTimeStamp(aTime,n,1,g,undoLen,undoId,1);
               }
         }
         // Output entries have their own stage numbers but no offsets of their own: they take the
         // offset the net walk stored in undoField for the same stage number, so stage 0 stays
         // unshifted and a stage-2 output moves by the net queue's stage-2 offset.
         int undoIdOut = 0;
         int UndoLenOut = 0;
         for(i = 0;i < p.OutQueue.size(); i++)
         {
            point = (SimData )p.OutQueue.get(i);
             int aTime;
             aTime = (int )point.executionTime;
             if(undoIdOut < point.undoOrder)
             {
                undoIdOut = point.undoOrder;
                UndoLenOut = p.undoField[undoIdOut];
             }
            // Outputs alternate above and below the line like inputs, and are tagged S instead of
            // N.
            if( showOutputs )
               if(i%2 == 0)
               {
                  g.drawLine(20*xScale + (aTime + UndoLenOut)*xScale,50 + n*120,20*xScale + (aTime + UndoLenOut)*xScale,60 + n*120);
                  drawTimeStamp(aTime,n,0,g,UndoLenOut,undoIdOut,0);
               }
               else
               {
                  g.drawLine(20*xScale + (aTime + UndoLenOut)*xScale,60 + n*120,20*xScale + (aTime + UndoLenOut)*xScale,70 + n*120);
                  drawTimeStamp(aTime,n,1,g,UndoLenOut,undoIdOut,0);
               }
         }
      }
   }

   /**
    * Finds, in another lane, a sent message whose creation time equals cTime exactly and whose
    * name is this lane's; the last match wins. Draws a gray line from this lane to that message's
    * stamp on the sender's lane.
    */
   private void drawMessageDependens(int timeStamp,int Orig,double cTime,Graphics g,int undoLen, int undoOrd)
   {
      int i;
      int n;
      int undoOrder = 0;
      double execTime = 0;
      int foundDest = 0;
      boolean found = false;

      CompSimData origin = (CompSimData )extrahData.get(Orig);
      String nameTo = origin.compName;
      for(n = 0;n < extrahData.size();n++)
      {
         if(Orig != n)
         {
            CompSimData dest = (CompSimData )extrahData.get(n);
            for(i = 0;i < dest.OutQueue.size();i++)
            {
               SimData point = (SimData )dest.OutQueue.get(i);
               if(point.creationTime == cTime )
                  if(nameTo.equals(point.recvName))
                  {
                     foundDest = n;
                     undoOrder = point.undoOrder;
                     execTime = point.executionTime;
                     found = true;
                  }
            }
         }
      }

      // With no match nothing is drawn and the graphics colour is left unchanged.
      if( found == true )
      {
         int fromX , fromY, toX, toY;

         // Coordinates are computed unscaled and multiplied by xScale only in drawLine, which
         // lands on the same x as the stamps, 20*xScale+(t+L)*xScale; both y values are the rows'
         // time lines.
         fromX = 20  + timeStamp+undoLen;
         fromY = 60 + Orig*120;
         CompSimData to = (CompSimData )extrahData.get(foundDest);

         // The other end is the sent message's stamp, at its execution time in the sender's stage.
         toX = 20 + (int )execTime + to.undoField[undoOrder];
         toY = 60 + foundDest*120;

         g.setColor(Color.GRAY);
         g.drawLine(fromX*xScale,fromY,toX*xScale,toY);
      }
   }

   /**
    * For each anti-message in any lane whose time equals dTime exactly, draws a red bar, a yellow
    * "A M" tag and a red triangle at lane AdrSnd.
    */
   private void drawAntiMessage(double dTime,int AdrSnd,int AdrRcv,Graphics g,int undoLen, int undoOrd)
   {
      int j;
      int i;
      // Triangle template: the points (0,0), (20,0) and (10,10) form a downward-pointing marker 20
      // px wide and 10 px tall.
      int[] xPoint = {0,20,10};

      int[] yPoint = {0,0,10};
      int aTime = (int )dTime;
      for(i = 0;i < extrahData.size();i++)
      {
         CompSimData pSimData = (CompSimData )extrahData.get(i);
         for( j=0; j < pSimData.AMQueue.size(); j++)
         {
            SimData point = (SimData )pSimData.AMQueue.get(j);
            if(point.executionTime == dTime)
            {
               g.setColor(Color.RED);
               // When the anti-message lane i lies below the sender row, the bar runs down from y
               // 40+120*AdrSnd for (i-AdrSnd)*120 px; for example, AdrSnd 1 and i 3 give y 160 to
               // 400.
               if( i > AdrSnd )
               {
                  g.fillRect((20*xScale + (aTime + undoLen)*xScale)+1,40+AdrSnd*120,9,i*120-AdrSnd*120);
                  g.setColor(Color.BLACK);
                  g.drawRect((20*xScale + (aTime + undoLen)*xScale)+1,40+AdrSnd*120-80,9,20);
               }
               else
               {
                  // Otherwise the bar starts at y 120*(i+1) and ends 20 px above y 120*AdrSnd; for
                  // example, i 0 and AdrSnd 2 give y 120 to 220.
                  g.fillRect((20*xScale + (aTime + undoLen)*xScale)+1,120*(i+1),9,AdrSnd*120-120*(i+1)-20);
                  g.setColor(Color.BLACK);
                  g.drawRect((20*xScale + (aTime + undoLen)*xScale)+1,120*(i+1),9,AdrSnd*120-120*(i+1)-20);
               }
               g.setColor(Color.YELLOW);
               // The tag box sits at y 120*AdrSnd-41, 32 by 12 px, starting 10 px left of the
               // stamp x.
               g.fillRect((20*xScale + (aTime + undoLen)*xScale)-10,40+AdrSnd*120-81,32,12);
               g.setColor(Color.BLACK);
               g.drawRect((20*xScale + (aTime + undoLen)*xScale)-10,40+AdrSnd*120-81,32,12);
               g.setColor(Color.RED);
               g.drawString("A  M",(20*xScale + (aTime + undoLen)*xScale)-6+2,50+AdrSnd*120-80);
               int[] xCorner = new int[3];
               int[] yCorner = new int[3];
               for(int k = 0;k<xPoint.length;k++)
               {
                  // Offsets put the triangle's left corner 5 px left of the stamp x and its top
                  // edge at y 120*AdrSnd-20.
                  xCorner[k]=xPoint[k]+((20*xScale+(aTime+undoLen)*xScale)-5);
                  yCorner[k]=yPoint[k]+(AdrSnd*120-20);
               }
               g.setColor(Color.RED);
               g.fillPolygon(xCorner,yCorner, 3);
               g.setColor(Color.BLACK);
               g.drawPolygon(xCorner,yCorner, 3);
            }
         }
      }
   }

   // Draws the time stamp digit by digit above (type 0) or below (type 1) the time line,
   // tagged "N" for network input (dir 1) or "S" for sent output.
   private void drawTimeStamp(int aTime,int addr,int type,Graphics g,int undoLen,int undoOrd,int dir)
   {
      int i;
      Color colors[] = { Color.BLACK, Color.RED, Color.BLUE, Color.ORANGE, Color.PINK, Color.MAGENTA, Color.GRAY , Color.GREEN };
      // The digit colour is picked by stage: stages 0 to 4 use colors[1] to colors[5] (red, blue,
      // orange, pink, magenta) and stage 5 starts over at red; the box fill is always green.
      int stage = undoOrd%5;

      // Only the lowest three decimal digits are shown; 347 gives 3, 4 and 7.
      int ones = aTime%10;
      int tens = (aTime/10)%10;
      int hundreds = (aTime/100)%10;
      // Above the line every box ends at y 46+120*addr and grows upward with the digit count (12,
      // 22 or 32 px tall), with the N or S tag directly above it; below the line boxes start at y
      // 73+120*addr and grow downward with the tag under them.
      if(type == 0)
      {
         // A single-digit box is used when hundreds and tens are both zero, as for 7; 105 goes to
         // the three-digit branch because its hundreds digit is 1.
         if(hundreds == 0 & tens == 0)
         {
            g.setColor(colors[7]);
            g.fillRect(20*xScale + (aTime + undoLen)*xScale,34+addr*120,9,12);
            g.setColor(colors[6]);
            g.drawRect(20*xScale + (aTime + undoLen)*xScale,34+addr*120,9,12);
            g.setColor(colors[stage+1]);
            g.drawString(String.valueOf(ones).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,45+addr*120);
            if(dir == 1)
            {
                g.setColor(Color.YELLOW);
                g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,24+addr*120,11,10);
                g.setColor(colors[0]);
                g.drawString("N",(20*xScale + (aTime + undoLen)*xScale)+4,33+addr*120);
            }
            else
            {
                g.setColor(Color.YELLOW);
                g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,24+addr*120,11,10);
                g.setColor(colors[0]);
                g.drawString("S",(20*xScale + (aTime + undoLen)*xScale)+4,33+addr*120);
            }

         }
         else
         {
            // Two-digit case: tens is drawn above ones, so the number reads from top to bottom.
            if(hundreds == 0)
            {
               g.setColor(colors[7]);
               g.fillRect(20*xScale + (aTime + undoLen)*xScale,24+addr*120,9,22);
               g.setColor(colors[0]);
               g.drawRect(20*xScale + (aTime + undoLen)*xScale,24+addr*120,9,22);
               g.setColor(colors[stage+1]);
               g.drawString(String.valueOf(ones).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,45+addr*120);
               g.drawString(String.valueOf(tens).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,35+addr*120);
               if(dir == 1)
               {
                   g.setColor(Color.YELLOW);
                   g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,14+addr*120,11,10);
                   g.setColor(colors[0]);
                   g.drawString("N",(20*xScale + (aTime + undoLen)*xScale)+4,23+addr*120);
               }
               else
               {
                  g.setColor(Color.YELLOW);
                  g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,14+addr*120,11,10);
                  g.setColor(colors[0]);
                  g.drawString("S",(20*xScale + (aTime + undoLen)*xScale)+4,23+addr*120);
               }
            }
            else
            {
               g.setColor(colors[7]);
               g.fillRect(20*xScale + (aTime + undoLen)*xScale,14+addr*120,9,32);
               g.setColor(colors[0]);
               g.drawRect(20*xScale + (aTime + undoLen)*xScale,14+addr*120,9,32);
               g.setColor(colors[stage+1]);
               g.drawString(String.valueOf(hundreds).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,25+addr*120);
               g.drawString(String.valueOf(tens).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,35+addr*120);
               g.drawString(String.valueOf(ones).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,45+addr*120);
               if(dir == 1)
               {
                  g.setColor(Color.YELLOW);
                  g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,4+addr*120,11,10);
                  g.setColor(colors[0]);
                  g.drawString("N",(20*xScale + (aTime + undoLen)*xScale)+4,13+addr*120);
               }
               else
               {
                  g.setColor(Color.YELLOW);
                  g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,4+addr*120,11,10);
                  g.setColor(colors[0]);
                  g.drawString("S",(20*xScale + (aTime + undoLen)*xScale)+4,13+addr*120);
               }
            }
         }
      }
      else
      {
         // Below-line mirror of the branches above, with the digits still reading from top to
         // bottom.
         if(hundreds == 0 & tens == 0)
         {
            g.setColor(colors[7]);
            g.fillRect(20*xScale + (aTime + undoLen)*xScale,73+addr*120,9,12);
            g.setColor(colors[0]);
            g.drawRect(20*xScale + (aTime + undoLen)*xScale,73+addr*120,9,12);
            g.setColor(colors[stage+1]);
            g.drawString(String.valueOf(ones).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,84+addr*120);
            if(dir == 1)
            {
                g.setColor(Color.YELLOW);
                g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,86+addr*120,11,10);
                g.setColor(colors[0]);
                g.drawString("N",(20*xScale + (aTime + undoLen)*xScale)+4,95+addr*120);
            }
            else
            {
                g.setColor(Color.YELLOW);
                g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,86+addr*120,11,10);
                g.setColor(colors[0]);
                g.drawString("S",(20*xScale + (aTime + undoLen)*xScale)+4,95+addr*120);
            }
         }
         else
         {
            if(hundreds == 0)
            {
               g.setColor(colors[7]);
               g.fillRect(20*xScale + (aTime + undoLen)*xScale,73+addr*120,9,22);
               g.setColor(colors[0]);
               g.drawRect(20*xScale + (aTime + undoLen)*xScale,73+addr*120,9,22);
               g.setColor(colors[stage+1]);
               g.drawString(String.valueOf(tens).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,84+addr*120);
               g.drawString(String.valueOf(ones).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,94+addr*120);
               if(dir == 1)
               {
                   g.setColor(Color.YELLOW);
                   g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,96+addr*120,11,10);
                   g.setColor(colors[0]);
                   g.drawString("N",(20*xScale + (aTime + undoLen)*xScale)+4,105+addr*120);
               }
               else
               {
                  g.setColor(Color.YELLOW);
                  g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,96+addr*120,11,10);
                  g.setColor(colors[0]);
                  g.drawString("S",(20*xScale + (aTime + undoLen)*xScale)+4,105+addr*120);
               }
            }
            else
            {
               g.setColor(colors[7]);
               g.fillRect(20*xScale + (aTime + undoLen)*xScale,73+addr*120,9,32);
               g.setColor(colors[0]);
               g.drawRect(20*xScale + (aTime + undoLen)*xScale,73+addr*120,9,32);
               g.setColor(colors[stage+1]);
               g.drawString(String.valueOf(hundreds).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,84+addr*120);
               g.drawString(String.valueOf(tens).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,94+addr*120);
               g.drawString(String.valueOf(ones).toString(),(20*xScale + (aTime + undoLen)*xScale)+2,104+addr*120);
               if(dir == 1)
               {
                  g.setColor(Color.YELLOW);
                  g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,106+addr*120,11,10);
                  g.setColor(colors[0]);
                  g.drawString("N",(20*xScale + (aTime + undoLen)*xScale)+4,115+addr*120);
               }
               else
               {
                  g.setColor(Color.YELLOW);
                  g.fillRect((20*xScale + (aTime + undoLen)*xScale)+3,106+addr*120,11,10);
                  g.setColor(colors[0]);
                  g.drawString("S",(20*xScale + (aTime + undoLen)*xScale)+4,115+addr*120);
               }
            }
         }
      }
      // Restores black so that later drawing which sets no colour, such as the tick lines in
      // paint, comes out black.
      g.setColor(colors[0]);
   }

   /**
    * Creates the lane for whoMe before opening the file, so the lane exists even when the file
    * cannot be read. Returns 0 after a full read and -1 on an I/O error; the constructor ignores
    * both values.
    */
   private int getNetPoint(String fileName,String whoMe)
   {
      int i = 0;
      int j = 0;
      int finded = 0;
      extrahData.add(new CompSimData(whoMe));
      i = extrahData.size()-1;
      CompSimData p = (CompSimData )extrahData.get(i);
      try{

         BufferedReader input = new BufferedReader(new FileReader(fileName));
            String name;
            // The first line is read outside the loop; on an empty file it is null, and
            // extrahAndSaveIn rejects it.
            name = input.readLine();
            j++;
            if(extrahAndSaveIn(name,p))
               finded++;
            while((name = input.readLine())!=null)
            {
               if(extrahAndSaveIn(name,p))
                  finded++;
                  j++;
            }
         System.out.println("Total: " + j + " Item founds :" + finded);
         // Stages are assigned only once the whole file is in NetQueue, because they depend on
         // entry order.
         setUndoFlagNet(p);
         input.close();
      }
      catch(IOException e)
      {
         System.out.println("Can't open file");
         return -1;
      }
      return 0;
   }

   // Every step back in execution time starts a new rollback stage.
   private void setUndoFlagNet(CompSimData p)
   {
     int i;
     int count = 0;
     // -Double.MAX_VALUE lies below every time, so the first entry never counts as a step back.
     double curTime = -Double.MAX_VALUE;
     SimData point;
      for(i=0;i < p.NetQueue.size();i++)
       {
         point = (SimData )p.NetQueue.get(i);
         if(point.executionTime < curTime)
            count++;
         point.undoOrder = count;
         curTime = point.executionTime;
       }
       // xDim only grows. For example, count 2 with xDim 1 gives xDim 3.
       if(xDim < count+1)
          xDim = count+1;
   }

   /**
    * Applies the same stage rule as setUndoFlagNet to OutQueue; for example, execution times 4, 9,
    * 2, 7, 1 get stages 0, 0, 1, 1, 2 and raise xDim to at least 3.
    */
   private void setUndoFlagOut(CompSimData p)
   {
     int i;
     int count = 0;
     double curTime = -Double.MAX_VALUE;
     SimData point;
      for(i=0;i < p.OutQueue.size();i++)
       {
         point = (SimData )p.OutQueue.get(i);
         if(point.executionTime < curTime)
            count++;
         point.undoOrder = count;
         curTime = point.executionTime;
       }
       if(xDim < count+1)
          xDim = count+1;
   }


   /**
    * Parses one network-log line and returns true only for an accepted Net Point entry.
    * Anti-message lines are stored in AMQueue but still return false, so they are not counted as
    * found items; an unparsable number prints a message and returns false.
    */
   private boolean extrahAndSaveIn(String data,CompSimData p)
   {
      int counter = 0;
      String pch[] = new String[20];
      if(data == null)
         return false;

      // StringTokenizer drops empty fields, so "a::b" yields two tokens, and counter ends up as
      // the number of non-empty fields.
      StringTokenizer tok = new StringTokenizer(data,":");
      while( tok.hasMoreTokens() )
      {
         pch[counter] = tok.nextToken();
         counter++;
      }
      // Anti-message form: exactly three fields, the first equal to AntiMessage after trimming;
      // the second is the time, passed for both time arguments, and the third is passed as the
      // name.
      if(counter == 3)
         if(pch[0].trim().equals("AntiMessage"))
         {
            System.out.println("Found :" + pch[0] + pch[1] + pch[2]);
            double t;
            try
            {
               t = Double.valueOf(pch[1]).doubleValue();
            }
            catch(NumberFormatException q)
            {
               System.out.println("Can't convert variable");
               return false;
            }
           p.AMQueue.add(new SimData(t,t,0,pch[2]));
         }

      // Net Point form: five fields, the first exactly "Net Point 1" with no surrounding spaces;
      // only the third and fifth are parsed, so "Net Point 1:a:12.5:b:40" gives 12.5 and 40.
      if("Net Point 1".equals(pch[0]))
      {
          if(counter == 5)
          {
            double recv,exec;
            try{
               recv = Double.valueOf(pch[2]).doubleValue();
               exec = Double.valueOf(pch[4]).doubleValue();
            }
            catch(NumberFormatException e)
            {
               System.out.println("Can't convert variable");
               return false;
            }
            p.NetQueue.add(new SimData(recv,exec,0));
            return true;
          }
       }
       return false;
   }

   /**
    * Adds this client's sent messages to the lane named whoMe; when client names repeat, the first
    * lane with that name receives them. Returns 1 after a full read and -1 on an I/O error.
    */
   private int getOutPoint(String fileName,String whoMe)
   {
      int i = 0;
      int j = 0;
      int finded = 0;
      CompSimData p = null;
      for(i = 0;i < extrahData.size();i++)
      {
         p = (CompSimData )extrahData.get(i);
         if(p.compName.equals(whoMe))
            break;
      }
      try{

         BufferedReader input = new BufferedReader(new FileReader(fileName));
            String name;
            name = input.readLine();
            j++;
            if(extrahAndSaveOut(name,p))
               finded++;
            while((name = input.readLine())!=null)
            {
               if(extrahAndSaveOut(name,p))
                  finded++;
                  j++;
            }
         System.out.println("Total: " + j + " Item founds :" + finded);
         setUndoFlagOut(p);
         input.close();
      }
      catch(IOException e)
      {
         System.out.println("Can't open file");
         return -1;
      }
      return 1;
   }

   /**
    * Accepts only lines with exactly four non-empty fields: the trimmed first field is passed as
    * the name, the second and third are parsed as numbers, and the fourth is ignored; "B:3:7:x"
    * stores name B with 3 and 7.
    */
   private boolean extrahAndSaveOut(String data,CompSimData p)
   {
      int counter = 0;
      String pch[] = new String[20];
      if(data == null)
         return false;

      StringTokenizer tok = new StringTokenizer(data,":");
      while( tok.hasMoreTokens() )
      {
         pch[counter] = tok.nextToken();
         counter++;
      }
      if(counter == 4)
      {
         double creat,exec;
         try{
            creat = Double.valueOf(pch[1]).doubleValue();
            exec = Double.valueOf(pch[2]).doubleValue();
         }
         catch(NumberFormatException e)
         {
            System.out.println("Can't convert variable");
            return false;
         }
         p.OutQueue.add(new SimData(creat,exec,0,pch[0].trim()));
         return true;
      }
      return false;
   }
}
