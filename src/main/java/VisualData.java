import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Reads the client list: one client per line, "name inputLog outputLog netLog" separated by white
 * space. name_queue gets a FileNameItem per name, filename_queue one per path, in line order.
 */
class VisualData
{
   public ArrayList name_queue;
   public ArrayList filename_queue;

   public VisualData(String listName) throws IOException
   {
      name_queue = new ArrayList();
      filename_queue = new ArrayList();
      BufferedReader input = new BufferedReader(new FileReader(listName));
      String line;
      while((line = input.readLine())!=null)
      {
         StringTokenizer tok = new StringTokenizer(line);
         if(!tok.hasMoreTokens())
            continue;
         name_queue.add(new FileNameItem(tok.nextToken()));
         while( tok.hasMoreTokens() )
            filename_queue.add(new FileNameItem(tok.nextToken()));
      }
      input.close();
   }

   public int getCountOfClient()
   {
      return name_queue.size();
   }
}
