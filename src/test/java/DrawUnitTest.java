/*
 * Exercises DrawUnit end to end. unit() writes an output log and a net log per client into a
 * temporary folder, writes a client list in the format VisualData reads, and builds DrawUnit from
 * it. paint() renders into a 1200 by 400 image, and each test checks single pixel colours at fixed
 * spots. The input log path is listed but never written, so lanes draw only from output and net
 * logs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Writes small logs and a client list, builds DrawUnit as Visual does and paints it headless.
 */
public class DrawUnitTest
{
   /**
    * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so files never
    * carry over between tests.
    */
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   // Lane A receives at 30 (above its line) and 150 (below), sends to B at 110 and holds an
   // anti-message for time 90; lane B receives A's message (creation time 40) at 90.
   private static final String[] TWO_LANES = {
      "A","B:40:110:z\n","Net Point 1:x:5:y:30\nNet Point 1:x:6:y:150\nAntiMessage:90:A\n",
      "B","","Net Point 1:x:40:y:90\n" };

   // Writes the file unless text is null, and returns its path.
   private String write(String name,String text) throws IOException
   {
      File f = new File(folder.getRoot(),name);
      // A null text leaves the file absent, which the missing-log test relies on.
      if(text != null)
      {
         FileWriter w = new FileWriter(f);
         w.write(text);
         w.close();
      }
      return f.getPath();
   }

   // lanes holds name, output log and net log for each client.
   private DrawUnit unit(String[] lanes) throws IOException
   {
      String list = "";
      // lanes is read three entries at a time, so its length must be a multiple of three; an empty
      // array yields a list with no clients.
      for(int i = 0;i < lanes.length;i += 3)
         list += lanes[i] + " " + lanes[i] + ".in " + write(lanes[i]+".out",lanes[i+1]) + " "
            + write(lanes[i]+".net",lanes[i+2]) + "\n\n";
      // The blank line after each client is skipped by VisualData, since it has no tokens.
      return new DrawUnit(new VisualData(write("clients.txt",list)));
   }

   private BufferedImage paint(DrawUnit unit)
   {
      BufferedImage img = new BufferedImage(1200,400,BufferedImage.TYPE_INT_RGB);
      // The component is never laid out in a frame, so setSize gives it the image's bounds before
      // painting.
      unit.setSize(1200,400);
      Graphics g = img.createGraphics();
      unit.paint(g);
      g.dispose();
      return img;
   }

   private boolean is(BufferedImage img,int x,int y,Color c)
   {
      // The image is opaque RGB, so getRGB carries full alpha and matches Color.getRGB only on the
      // exact colour.
      return img.getRGB(x,y) == c.getRGB();
   }

   // A stamp box has its outline at x and its green fill from x+1.
   private boolean stampAt(BufferedImage img,int x,int y)
   {
      // Requiring the outline pixel to be non-green tells a box's left edge at x apart from a
      // point inside some fill.
      return is(img,x+1,y,Color.GREEN) && !is(img,x,y,Color.GREEN);
   }

   @Test
   public void drawsStampsDependencyAndAntiMessage() throws IOException
   {
      BufferedImage img = paint(unit(TWO_LANES));
      assertTrue(stampAt(img,50,40));
      assertTrue(stampAt(img,170,80));
      assertTrue(stampAt(img,130,40));
      assertTrue(stampAt(img,110,160));
      assertTrue(is(img,120,120,Color.GRAY));
      assertTrue(is(img,115,103,Color.RED));
   }

   @Test
   public void antiMessagesBelowDrawBarAndRepeatedOnesStayInPlace() throws IOException
   {
      // Both lanes hold one net point, and lane B logs the same anti-message twice.
      BufferedImage img = paint(unit(new String[] { "A","","Net Point 1:x:5:y:90\n",
         "B","","Net Point 1:x:6:y:90\nAntiMessage:90:A\nAntiMessage:90:A\n" }));
      assertTrue(is(img,115,70,Color.RED));
      assertTrue(is(img,120,102,Color.RED));
      // The duplicate entry must not add a second red mark further right.
      assertFalse(is(img,220,203,Color.RED));
   }

   @Test
   public void switchesRemoveTheirMarksAndScaleStretches() throws IOException
   {
      DrawUnit unit = unit(TWO_LANES);
      // Only inputs and dependencies are switched off, so outputs and the anti-message must still
      // show.
      unit.showInputs = false;
      unit.showDepends = false;
      BufferedImage img = paint(unit);
      assertFalse(stampAt(img,50,40));
      assertFalse(is(img,120,120,Color.GRAY));
      assertTrue(stampAt(img,130,40));
      assertTrue(is(img,115,103,Color.RED));
      unit.showOutputs = false;
      unit.showAM = false;
      img = paint(unit);
      assertFalse(stampAt(img,130,40));
      assertFalse(is(img,115,103,Color.RED));
      unit.showInputs = true;
      unit.xScale = 2;
      // With xScale 2, the stamp first checked at x 50 is expected at x 100, so horizontal
      // positions follow the scale.
      assertTrue(stampAt(paint(unit),100,40));
   }

   @Test
   public void stepBackStartsShiftedStageForInputsAndOutputs() throws IOException
   {
      BufferedImage img = paint(unit(new String[] { "C","Z:1:30:z\nZ:2:25:z\n",
         "Net Point 1:x:1:y:10\nNet Point 1:x:2:y:50\nNet Point 1:x:3:y:20\nNet Point 1:x:4:y:30\n"
         + "Net Point 1:x:5:y:5\n" }));
      assertTrue(stampAt(img,90,40));
      assertTrue(stampAt(img,95,80));
      assertTrue(stampAt(img,105,40));
   }

   @Test
   public void timesThatOnlyGrowFromZeroStayInStageZero() throws IOException
   {
      DrawUnit unit = unit(new String[] { "Z","","Net Point 1:x:0:y:0\nNet Point 1:x:1:y:5\n" });
      BufferedImage img = paint(unit);
      assertTrue(is(img,1019,60,unit.getForeground()));
      boolean red = false;
      // The scanned box must contain some red and no blue at all.
      for(int x = 21;x < 29;x++)
         for(int y = 35;y < 46;y++)
         {
            red |= is(img,x,y,Color.RED);
            assertFalse(is(img,x,y,Color.BLUE));
         }
      assertTrue(red);
   }

   @Test
   public void missingLogLeavesLaneEmptyAndBadLineIsSkipped() throws IOException
   {
      // A's first net line has a non-numeric field and must be skipped while its second line still
      // draws. B has no log files, and rows 160 and 200 must hold no green.
      BufferedImage img = paint(unit(new String[] {
         "A",null,"Net Point 1:x:5:y:abc\nNet Point 1:x:5:y:30\n",
         "B",null,null }));
      assertTrue(stampAt(img,50,40));
      for(int x = 0;x < 1200;x++)
      {
         assertFalse(is(img,x,160,Color.GREEN));
         assertFalse(is(img,x,200,Color.GREEN));
      }
   }

   @Test
   public void visualControlsSetSwitchesAndScale() throws IOException
   {
      DrawUnit unit = unit(new String[0]);
      Visual visual = new Visual(unit);
      // doClick fires the action listener and setValue fires the change listener, so both update
      // paths into DrawUnit are covered.
      visual.inputs.doClick();
      visual.antiMessages.doClick();
      visual.scale.setValue(Integer.valueOf(3));
      assertFalse(unit.showInputs);
      assertTrue(unit.showOutputs);
      assertTrue(unit.showDepends);
      assertFalse(unit.showAM);
      assertEquals(3,unit.xScale);
   }
}
