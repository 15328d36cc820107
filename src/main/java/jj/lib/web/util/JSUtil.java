/*
 * Escapes a string for a JavaScript string literal: quotes and backslashes get a leading
 * backslash, newline and tab become \n and \t, and carriage returns are dropped. A string with
 * none of these is returned as the same instance.
 */
package jj.lib.web.util;

public final class JSUtil
{
  public static String JSEscape( final String s)
  {
    final int len = s.length();
    int pos = -1;

    // Finds the first special character; pos stays -1 when there is none, so the common case skips
    // building a buffer.
    for ( int i = 0; i < len; i++ )
    {
      final char c = s.charAt( i );
      switch ( c )
      {
      case '"':
      case '\'':
      case '\\':
      case '\n':
      case '\r':
      case '\t':
        pos = i;
      }
      if ( pos != -1 ) break;
    }
    if ( pos == -1 ) return s;

    final StringBuffer sb = new StringBuffer( len + len >> 3 );
    sb.append( s.substring( 0, pos ) );
    // pos marks the start of the pending run of plain characters; each special character flushes
    // that run, emits its escape and moves pos past itself, so he"y followed by a newline yields
    // he\"y\n.
    for ( int i = pos; i < len; i++ )
    {
      final char c = s.charAt( i );
      switch ( c )
      {
      case '"':
      case '\'':
      case '\\':
        sb.append( s.substring( pos, i ) );
        pos = i + 1;
        sb.append('\\').append( c );
        break;
      case '\n':
        sb.append( s.substring( pos, i ) );
        pos = i + 1;
        sb.append( "\\n" );
        break;
      case '\r':
        sb.append( s.substring( pos, i ) );
        pos = i + 1;
        break;
      case '\t':
        sb.append( s.substring( pos, i ) );
        pos = i + 1;
        sb.append( "\\t" );
        break;
      }
    }
    sb.append( s.substring( pos ) );

    return sb.toString();
  }
}
