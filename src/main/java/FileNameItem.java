/**
 * Holds one string, used both for client names and for log file paths.
 */
class FileNameItem
{
   public FileNameItem(String fileName)
   {
      this.fileName = fileName;
   }
   public String fileName;
}
