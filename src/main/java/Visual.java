/*
 * Builds the viewer window. main reads the client list named by the first argument into
 * VisualData, wraps it in a DrawUnit and shows that unit in a scroll pane below a row of four
 * check boxes and a scale spinner. Every control reports back to this panel, which copies all
 * switches and the spinner value into DrawUnit's public fields and then repaints. After any single
 * change, DrawUnit therefore holds the complete control state.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The start window: switches and the horizontal scale above the lanes of DrawUnit.
 */
public
class Visual extends JPanel implements ActionListener, ChangeListener
{
   private DrawUnit unit;
   public JCheckBox inputs = new JCheckBox("Inputs",true);
   public JCheckBox outputs = new JCheckBox("Outputs",true);
   public JCheckBox depends = new JCheckBox("Dependencies",true);
   public JCheckBox antiMessages = new JCheckBox("Anti-messages",true);
   /**
    * The model starts at 1, with minimum 1 and step 1, so the xScale handed to DrawUnit is never
    * below 1.
    */
   public JSpinner scale = new JSpinner(new SpinnerNumberModel(1,1,Integer.MAX_VALUE,1));

   Visual(DrawUnit unit)
   {
      super(new BorderLayout());
      this.unit = unit;
      JPanel controls = new JPanel();
      controls.add(inputs);
      controls.add(outputs);
      controls.add(depends);
      controls.add(antiMessages);
      controls.add(new JLabel("xScale"));
      controls.add(scale);
      inputs.addActionListener(this);
      outputs.addActionListener(this);
      depends.addActionListener(this);
      antiMessages.addActionListener(this);
      scale.addChangeListener(this);
      add(controls,BorderLayout.NORTH);
      // The unit sits in a scroll pane so a drawing larger than the window can be scrolled.
      add(new JScrollPane(unit),BorderLayout.CENTER);
   }

   public void actionPerformed(ActionEvent e)
   {
      // Check boxes and the spinner share one update path, and stateChanged ignores its event, so
      // null is harmless.
      stateChanged(null);
   }

   public void stateChanged(ChangeEvent e)
   {
      unit.showInputs = inputs.isSelected();
      unit.showOutputs = outputs.isSelected();
      unit.showDepends = depends.isSelected();
      unit.showAM = antiMessages.isSelected();
      // A SpinnerNumberModel built from int values yields Integer, so the cast holds.
      unit.xScale = ((Integer )scale.getValue()).intValue();
      unit.repaint();
   }

   public static void main(String[] args)
   {
      // Without a list path the program prints its usage and stops before opening any window.
      if(args.length < 1)
      {
         System.out.println("Usage: java -cp target/classes Visual <client list>");
         return;
      }
      VisualData data;
      try
      {
         data = new VisualData(args[0]);
      }
      catch(IOException e)
      {
         System.out.println("Can't open file");
         System.exit(1);
         // This return is never reached after exit, but it lets the compiler treat data as
         // assigned below.
         return;
      }
      JFrame frame = new JFrame("Time Warp log viewer");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.getContentPane().add(new Visual(new DrawUnit(data)));
      frame.setSize(1000,600);
      frame.setVisible(true);
   }
}
