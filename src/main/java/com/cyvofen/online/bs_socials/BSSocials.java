/*
 * Defines a single remote call, search_user, which takes a query string and returns a list of
 * BBSearchResult or raises BESystemException or BELogicException. Callers use Client, which
 * blocks, or AsyncClient, which reports through a callback. Both encode a search_user_args and
 * decode a search_user_result through the same recv_search_user logic. On the server, Processor or
 * AsyncProcessor registers the call under the name "search_user", reads the args, invokes the
 * handler, and writes back a search_user_result with at most one of its three fields set. Each
 * struct picks a field-tagged standard scheme or a compact tuple scheme from the protocol in use,
 * and Java serialization writes the struct with the compact protocol.
 */
package com.cyvofen.online.bs_socials;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseAsyncProcessor;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state of its own and only groups the interfaces, clients, processors and structs for
 * the one call.
 */
public class BSSocials {

  /**
   * The blocking contract: Client implements it for callers, and a server handler implements it
   * for Processor. The two declared exceptions reach the caller as themselves, while TException
   * covers protocol and transport failures.
   */
  public interface Iface {

    /**
     * 搜索用户信息接口
     */
    List<BBSearchResult> search_user(String query_str) throws BESystemException,BELogicException,TException;

  }

  /**
   * The callback form of the contract: the result or error goes to the callback instead of being
   * returned. AsyncClient implements it on the client side, and AsyncProcessor dispatches to a
   * server implementation of it.
   */
  public interface AsyncIface {

    void search_user(String query_str,org.apache.thrift.async.AsyncMethodCallback<List<BBSearchResult>> callback) throws TException;

  }

  /**
   * Each search_user sends a request and then waits for its reply on the same protocol pair, so
   * one call finishes before the next one starts on this client.
   */
  public static class Client extends TServiceClient implements Iface {
    /**
     * Keeps no state, so one factory can build any number of independent clients.
     */
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {
      }

      public Client getClient(TProtocol prot) {
        return new Client(prot);
      }

      public Client getClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot,oprot);
      }
    }

    /**
     * Uses the same protocol for both directions, which fits a transport that carries requests and
     * replies over one connection.
     */
    public Client(TProtocol prot)
    {
      this(prot, prot);
    }

    public Client(TProtocol iprot, TProtocol oprot)
    {
      super(iprot, oprot);
    }

    /**
     * The order matters: recv_search_user reads the reply to the request that was just sent. If
     * sending throws, nothing is read.
     */
    public List<BBSearchResult> search_user(String query_str) throws BESystemException,BELogicException,TException
    {
      send_search_user(query_str);
      return recv_search_user();
    }

    /**
     * sendBase wraps the args in a CALL message named "search_user" that carries the client's next
     * sequence id. args.write runs validate, so a null query_str fails with TProtocolException
     * during the send.
     */
    public void send_search_user(String query_str) throws TException
    {
      search_user_args args = new search_user_args();
      args.setQuery_str(query_str);
      sendBase("search_user", args);
    }

    /**
     * Checks success first, then sysException, then logicException, and the first set field
     * decides. A handler that returned null sends no success field, so that case also ends in the
     * TApplicationException thrown below.
     */
    public List<BBSearchResult> recv_search_user() throws BESystemException,BELogicException,TException
    {
      search_user_result result = new search_user_result();
      // receiveBase reads the message header first and throws a TApplicationException when the
      // server answered with an exception message. Only a normal reply fills result.
      receiveBase(result, "search_user");
      if (result.isSetSuccess()) {
        return result.success;
      }
      else if (result.isSetSysException()) {
        throw result.sysException;
      }
      else if (result.isSetLogicException()) {
        throw result.logicException;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "search_user failed: unknown result");
    }

  }
  /**
   * Calls run on the shared TAsyncClientManager instead of the caller's thread. The result reaches
   * the caller only through the callback passed to search_user.
   */
  public static class AsyncClient extends org.apache.thrift.async.TAsyncClient implements AsyncIface {
    /**
     * The manager and protocol factory are shared by every client this factory makes. Each client
     * gets its own non-blocking transport.
     */
    public static class Factory implements org.apache.thrift.async.TAsyncClientFactory<AsyncClient> {
      private org.apache.thrift.async.TAsyncClientManager clientManager;
      private TProtocolFactory protocolFactory;
      public Factory(org.apache.thrift.async.TAsyncClientManager clientManager, TProtocolFactory protocolFactory) {
        this.clientManager = clientManager;
        this.protocolFactory = protocolFactory;
      }
      public AsyncClient getAsyncClient(org.apache.thrift.transport.TNonblockingTransport transport) {
        return new AsyncClient(protocolFactory, clientManager, transport);
      }
    }

    public AsyncClient(TProtocolFactory protocolFactory, org.apache.thrift.async.TAsyncClientManager clientManager, org.apache.thrift.transport.TNonblockingTransport transport) {
      super(protocolFactory, clientManager, transport);
    }

    /**
     * checkReady throws if an earlier call on this client has not finished, so each AsyncClient
     * has at most one call in flight. The call is recorded as the current method before the
     * manager takes it and later invokes resultHandler.
     */
    public void search_user(String query_str,org.apache.thrift.async.AsyncMethodCallback<List<BBSearchResult>> resultHandler) throws TException {
      checkReady();
      search_user_call method_call = new search_user_call(query_str, resultHandler, this, ___protocolFactory, ___transport);
      this.___currentMethod = method_call;
      ___manager.call(method_call);
    }

    /**
     * Keeps the query until the manager asks it to write its args. The false passed to the
     * superclass marks the call as not one-way, so a response frame is expected.
     */
    public static class search_user_call extends org.apache.thrift.async.TAsyncMethodCall {
      private String query_str;
      public search_user_call(String query_str,org.apache.thrift.async.AsyncMethodCallback<List<BBSearchResult>> resultHandler, org.apache.thrift.async.TAsyncClient client, TProtocolFactory protocolFactory, org.apache.thrift.transport.TNonblockingTransport transport) throws TException {
        super(client, protocolFactory, transport, resultHandler, false);
        this.query_str = query_str;
      }

      public void write_args(TProtocol prot) throws TException {
        // The message is written with name "search_user", message type 1 and sequence id 0. The
        // args follow, and prot.writeMessageEnd() comes last.
        prot.writeMessageBegin(new org.apache.thrift.protocol.TMessage("search_user", TMessageType.CALL, 0));
        // args.write calls validate, so a null query_str surfaces here as a TProtocolException.
        search_user_args args = new search_user_args();
        args.setQuery_str(query_str);
        args.write(prot);
        prot.writeMessageEnd();
      }

      /**
       * Called from the callback once the response frame is in memory. It wraps the frame bytes in
       * a memory transport and reuses Client.recv_search_user, so the async path decodes results
       * and rethrows exceptions the same way as the blocking path. For example, a reply with
       * logicException set makes this method throw that BELogicException.
       */
      public List<BBSearchResult> getResult() throws BESystemException,BELogicException,TException {
        // Before the response has been read there is no frame to decode, so an earlier call fails
        // instead of parsing partial data.
        if (getState() != org.apache.thrift.async.TAsyncMethodCall.State.RESPONSE_READ) {
          throw new IllegalStateException("Method call not finished!");
        }
        org.apache.thrift.transport.TMemoryInputTransport memoryTransport = new org.apache.thrift.transport.TMemoryInputTransport(this.getFrameBuffer().array());
        TProtocol prot = client.getProtocolFactory().getProtocol(memoryTransport);
        return (new Client(prot)).recv_search_user();
      }
    }

  }

  /**
   * TBaseProcessor reads each incoming message name, looks it up in the map built here, and runs
   * the matching ProcessFunction against the handler.
   */
  public static class Processor<I extends Iface> extends org.apache.thrift.TBaseProcessor<I> implements TProcessor {
    private static final Logger LOGGER = LoggerFactory.getLogger(Processor.class.getName());
    public Processor(I iface)
    {
      super(iface, getProcessMap(new HashMap<String, org.apache.thrift.ProcessFunction<I, ? extends TBase>>()));
    }

    /**
     * Lets a subclass pass in a map that already holds its own entries. getProcessMap then adds
     * "search_user" to that map, replacing any existing entry under that name.
     */
    protected Processor(I iface, Map<String,  org.apache.thrift.ProcessFunction<I, ? extends TBase>> processMap)
    {
      super(iface, getProcessMap(processMap));
    }

    /**
     * Changes the given map in place and returns that same map, so both constructors end up
     * sharing the instance passed to the superclass.
     */
    private static <I extends Iface> Map<String,  org.apache.thrift.ProcessFunction<I, ? extends TBase>> getProcessMap(Map<String,  org.apache.thrift.ProcessFunction<I, ? extends TBase>> processMap)
    {
      processMap.put("search_user", new search_user<I>());
      return processMap;
    }

    /**
     * The superclass reads the message into the empty args instance, calls getResult, and writes
     * the returned struct back as a reply.
     */
    public static class search_user<I extends Iface> extends org.apache.thrift.ProcessFunction<I, search_user_args> {
      public search_user()
      {
        super("search_user");
      }

      public search_user_args getEmptyArgsInstance() {
        return new search_user_args();
      }

      /**
       * Returning false means a reply is written for every request, including requests that end in
       * a declared exception.
       */
      protected boolean isOneway() {
        return false;
      }

      /**
       * Only the two declared exceptions are stored in the result. Any other exception, including
       * TException, leaves this method. A null list from the handler leaves success unset.
       */
      public search_user_result getResult(I iface, search_user_args args) throws TException {
        search_user_result result = new search_user_result();
        try {
          // When the standard scheme was used, validate has already rejected a missing query_str
          // while the args were read, so the handler never sees that case from that path.
          result.success = iface.search_user(args.query_str);
        } catch (BESystemException sysException) {
          result.sysException = sysException;
        } catch (BELogicException logicException) {
          result.logicException = logicException;
        }
        return result;
      }
    }

  }

  /**
   * Unlike Processor, the handler does not return a value. The reply is written from a callback
   * that getResultHandler builds for each request.
   */
  public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
    /**
     * Records failures while writing a reply into the frame buffer. In that case the connection is
     * closed instead.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());
    public AsyncProcessor(I iface) {
      super(iface, getProcessMap(new HashMap<String, org.apache.thrift.AsyncProcessFunction<I, ? extends TBase, ?>>()));
    }

    protected AsyncProcessor(I iface, Map<String,  org.apache.thrift.AsyncProcessFunction<I, ? extends TBase, ?>> processMap)
    {
      super(iface, getProcessMap(processMap));
    }

    private static <I extends AsyncIface> Map<String,  org.apache.thrift.AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap(Map<String,  org.apache.thrift.AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      processMap.put("search_user", new search_user<I>());
      return processMap;
    }

    public static class search_user<I extends AsyncIface> extends org.apache.thrift.AsyncProcessFunction<I, search_user_args, List<BBSearchResult>> {
      public search_user() {
        super("search_user");
      }

      public search_user_args getEmptyArgsInstance() {
        return new search_user_args();
      }

      /**
       * The callback captures this request's frame buffer and sequence id, so the reply goes to
       * the right connection and echoes the id the client expects.
       */
      public org.apache.thrift.async.AsyncMethodCallback<List<BBSearchResult>> getResultHandler(final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, final int seqid) {
        return new org.apache.thrift.async.AsyncMethodCallback<List<BBSearchResult>>() { 
          // A null success list leaves every field unset. The client then reaches the
          // MISSING_RESULT TApplicationException in recv_search_user.
          public void onComplete(List<BBSearchResult> success) {
            search_user_result result = new search_user_result();
            result.success = success;
            try {
              // Type 2 carries a result struct. When sending works the method returns here and
              // fb.close() is not reached.
              sendResponse(fb, result, TMessageType.REPLY, seqid);
              return;
            } catch (Exception e) {
              LOGGER.error("Exception writing to internal frame buffer", e);
            }
            // Reached only when writing the reply threw. Closing the frame buffer ends the
            // connection instead of leaving the client waiting for a reply that never comes.
            fb.close();
          }
          // The two declared exceptions travel as a normal REPLY with the matching field set, so
          // recv_search_user on the client rethrows the same exception types. Any other exception
          // travels as an EXCEPTION message, and receiveBase turns it into a TApplicationException
          // on the client.
          public void onError(Exception e) {
            byte msgType = TMessageType.REPLY;
            TBase msg = new search_user_result();
            if (e instanceof BESystemException) {
              ((search_user_result)msg).sysException = (BESystemException)e;
              ((search_user_result)msg).setSysExceptionIsSet(true);
              msg = (TBase)((search_user_result)msg);
            } else if (e instanceof BELogicException) {
              ((search_user_result)msg).logicException = (BELogicException)e;
              ((search_user_result)msg).setLogicExceptionIsSet(true);
              msg = (TBase)((search_user_result)msg);
            }
             else {
              // Any other exception is sent as a TApplicationException with type 3, carrying only its message,
              // which may be null.
              msgType = TMessageType.EXCEPTION;
              msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
            }
            try {
              sendResponse(fb, msg, msgType, seqid);
              return;
            } catch (Exception ex) {
              LOGGER.error("Exception writing to internal frame buffer", ex);
            }
            // As in onComplete, this runs only after sendResponse failed and its error was logged.
            fb.close();
          }
        };
      }

      protected boolean isOneway() {
        return false;
      }

      /**
       * No reply is sent until the handler calls onComplete or onError on resultHandler. Until
       * then the request stays open.
       */
      public void start(I iface, search_user_args args, org.apache.thrift.async.AsyncMethodCallback<List<BBSearchResult>> resultHandler) throws TException {
        iface.search_user(args.query_str,resultHandler);
      }
    }

  }

  /**
   * Carries the single request parameter. query_str is required, so both validate and the metadata
   * reject a missing value.
   */
  public static class search_user_args implements Serializable, Cloneable, Comparable<search_user_args>, TBase<search_user_args, search_user_args._Fields>   {
    private static final TStruct STRUCT_DESC = new TStruct("search_user_args");

    /**
     * The standard scheme writes this descriptor (name, type STRING, id 1) before the value. The
     * reader matches on the id and type, not the name.
     */
    private static final TField QUERY_STR_FIELD_DESC = new TField("query_str", TType.STRING, (short)1);


    /**
     * read and write look up the scheme by the class that getScheme() returns. Only StandardScheme and TupleScheme
     * are registered, so any other key gets null here and a NullPointerException in read or write.
     */
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory>();
    static {
      schemes.put(StandardScheme.class, new search_user_argsStandardSchemeFactory());
      schemes.put(org.apache.thrift.scheme.TupleScheme.class, new search_user_argsTupleSchemeFactory());
    }

    /**
    * 用户输入的用来搜索的字段
    * 
    */
    public String query_str; // required
    /**
    * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
    */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    
      /**
      * 用户输入的用来搜索的字段
      * 
      */
      QUERY_STR((short)1, "query_str");
    
      /**
       * Built once when the class loads, from every constant. findByName can then map a field name
       * back to its constant, and unknown names give null.
       */
      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    
      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }
    
      /**
      * Find the _Fields constant that matches fieldId, or null if its not found.
      */
      public static _Fields findByThriftId(int fieldId) {
        switch(fieldId) {
          case 1: // QUERY_STR
            return QUERY_STR;
          default:
            return null;
        }
      }
    
      /**
      * Find the _Fields constant that matches fieldId, throwing an exception
      * if it is not found.
      */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
      }
    
      /**
      * Find the _Fields constant that matches name, or null if its not found.
      */
      public static _Fields findByName(String name) {
        return byName.get(name);
      }
    
      private final short _thriftId;
      private final String _fieldName;
    
      _Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
      }
    
      public short getThriftFieldId() {
        return _thriftId;
      }
    
      public String getFieldName() {
        return _fieldName;
      }
    }
  
    /**
     * Registered globally under this class, so code that only holds the class can look up field
     * names, types and requirement levels. It marks query_str as REQUIRED, matching validate.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.QUERY_STR, new FieldMetaData("query_str", TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRING)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(search_user_args.class, metaDataMap);
    }
  
    /**
     * Leaves query_str null, which counts as unset. Writing with the standard scheme fails in
     * validate until a value is assigned.
     */
    public search_user_args() {
    }
  
    public search_user_args(
      String query_str)
    {
      this();
      this.query_str = query_str;
    }
  
    /**
     * Performs a deep copy on <i>other</i>.
     */
    public search_user_args(search_user_args other) {
      // Strings are immutable, so copying the reference is enough for a deep copy. An unset source
      // leaves this copy unset too.
      if (other.isSetQuery_str()) {
        this.query_str = other.query_str;
      }
    }
  
    public search_user_args deepCopy() {
      return new search_user_args(this);
    }
  
    @Override
    public void clear() {
      // Leaves the struct in the same state as the no-argument constructor.
      this.query_str = null;
    }
  
    /**
    * 用户输入的用来搜索的字段
    * 
    */
    public String getQuery_str() {
      return this.query_str;
    }
  
    /**
    * 用户输入的用来搜索的字段
    * 
    */
    public search_user_args setQuery_str(String query_str) {
      this.query_str = query_str;
      return this;
    }
  
    public void unsetQuery_str() {
      this.query_str = null;
    }
  
    /** Returns true if field query_str is set (has been assigned a value) and false otherwise */
    public boolean isSetQuery_str() {
      // There is no separate flag: set means non-null. Assigning null through setQuery_str is
      // therefore the same as calling unsetQuery_str.
      return this.query_str != null;
    }
  
    /**
     * Passing true does nothing, because a field only counts as set once it holds a value. The
     * read paths call this with true after assigning, where it has no effect.
     */
    public void setQuery_strIsSet(boolean value) {
      if (!value) {
        this.query_str = null;
      }
    }
  
    /**
     * A null value unsets the field. Any other value is cast to String, so a value of another type
     * throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
      switch (field) {
      case QUERY_STR:
        if (value == null) {
          unsetQuery_str();
        } else {
          setQuery_str((String)value);
        }
        break;
  
      }
    }
  
    /**
     * A null field throws NullPointerException from the switch over the enum.
     */
    public Object getFieldValue(_Fields field) {
      switch (field) {
      case QUERY_STR:
        return getQuery_str();
  
      }
      throw new IllegalStateException();
    }
  
    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
      // Rejects null explicitly instead of letting the switch throw NullPointerException.
      if (field == null) {
        throw new IllegalArgumentException();
      }
  
      switch (field) {
      case QUERY_STR:
        return isSetQuery_str();
      }
      throw new IllegalStateException();
    }
  
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof search_user_args)
        return this.equals((search_user_args)that);
      return false;
    }
  
    /**
     * Two unset values compare equal, and one set with one unset compare unequal. Two set values
     * are compared with String.equals, for example "a" against "a" gives true.
     */
    public boolean equals(search_user_args that) {
      if (that == null)
        return false;
  
      boolean this_present_query_str = true && this.isSetQuery_str();
      boolean that_present_query_str = true && that.isSetQuery_str();
      if (this_present_query_str || that_present_query_str) {
        if (!(this_present_query_str && that_present_query_str))
          return false;
        if (!this.query_str.equals(that.query_str))
          return false;
      }
  
      return true;
    }
  
    /**
     * Returns 0 for every instance, which stays consistent with equals because equal structs
     * always share a hash.
     */
    @Override
    public int hashCode() {
      return 0;
    }
  
    
    /**
     * Structs of different classes are ordered by class name. Otherwise an unset query_str sorts
     * before a set one, because false orders before true, and two set values compare as strings.
     * For example, unset against "a" gives a negative result, and "a" against "b" gives a negative
     * result.
     */
    @Override
    public int compareTo(search_user_args other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }
  
      int lastComparison = 0;
    
      lastComparison = Boolean.valueOf(isSetQuery_str()).compareTo(other.isSetQuery_str());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetQuery_str()) {
        lastComparison = TBaseHelper.compareTo(this.query_str, other.query_str);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }
  
    public search_user_args._Fields fieldForId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
    }
    
  
    /**
     * The protocol reports which scheme class it wants: field-tagged protocols such as binary and
     * compact report StandardScheme, and TTupleProtocol reports TupleScheme. The matching factory
     * then supplies a fresh scheme for the read.
     */
    public void read(TProtocol iprot) throws TException {
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }
  
    public void write(TProtocol oprot) throws TException {
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
  
    @Override
    public String toString() {
      // Prints "null" for an unset value. validate embeds this text in its error message.
      StringBuilder sb = new StringBuilder("search_user_args(");
  
      sb.append("query_str:");
      if (this.query_str == null) {
        sb.append("null");
      } else {
        sb.append(this.query_str);
      }
      sb.append(")");
      return sb.toString();
    }
  
    /**
     * Called after every standard read and before every standard write. A null query_str throws TProtocolException
     * with the struct's text.
     */
    public void validate() throws TException {
      if (query_str == null) {
        throw new TProtocolException("Required field 'query_str' was not present! " + "Struct: " + toString());
      }
    }
  
    /**
     * Java serialization goes through this struct's own write, using org.apache.thrift.protocol.TCompactProtocol over a TIOStreamTransport that
     * wraps the stream. A TException becomes the IOException's cause.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }
  
    /**
     * Mirrors writeObject by reading with the compact protocol, so the standard scheme runs and a
     * missing query_str fails validate, which is then wrapped in an IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
        read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }
  
    private static class search_user_argsStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
      public search_user_argsStandardScheme getScheme() {
        return new search_user_argsStandardScheme();
      }
    }
  
    /**
     * Each value is tagged with its id and type and followed by a STOP marker. Readers can
     * therefore skip ids they do not know, and fields may arrive in any order.
     */
    private static class search_user_argsStandardScheme extends StandardScheme<search_user_args> {
  
      public void read(TProtocol iprot, search_user_args struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true)
        {
          // Reads fields until one whose type is 0. The field id is taken from id.
          schemeField = iprot.readFieldBegin();
          if (schemeField.type == TType.STOP) { 
            break;
          }
          switch (schemeField.id) {
            case 1: // QUERY_STR
              // Field 1 is stored only under type code 11. Otherwise, like any unknown id, it goes
              // to TProtocolUtil.skip and is not stored.
              if (schemeField.type == TType.STRING) {
                struct.query_str = iprot.readString();
                struct.setQuery_strIsSet(true);
              } else { 
                TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
  
        // check for required fields of primitive type, which can't be checked in the validate method
        struct.validate();
      }
  
      /**
       * validate runs before anything is written, so a null query_str throws before the struct
       * header reaches the protocol.
       */
      public void write(TProtocol oprot, search_user_args struct) throws TException {
        struct.validate();
  
        oprot.writeStructBegin(search_user_args.STRUCT_DESC);
        // After validate has passed this check always holds, so the field is always written.
        if (struct.query_str != null) {
          oprot.writeFieldBegin(search_user_args.QUERY_STR_FIELD_DESC);
          oprot.writeString(struct.query_str);
          oprot.writeFieldEnd();
        }
        // Writes the STOP marker of type 0 that ends the reader's field loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }
  
    }
  
    private static class search_user_argsTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
      public search_user_argsTupleScheme getScheme() {
        return new search_user_argsTupleScheme();
      }
    }
  
    /**
     * Writes only the bare value, with no ids, types or STOP marker. Both sides must therefore
     * agree on the layout. The cast requires a TTupleProtocol, and any other protocol throws
     * ClassCastException.
     */
    private static class search_user_argsTupleScheme extends org.apache.thrift.scheme.TupleScheme<search_user_args> {
  
      @Override
      public void write(TProtocol prot, search_user_args struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Because the field is required, it is written without a presence bit. Unlike the standard
        // write, this path does not call validate.
        oprot.writeString(struct.query_str);
      }
  
      @Override
      public void read(TProtocol prot, search_user_args struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Reads the value back in the same position the writer put it, with no tag to check
        // against.
        struct.query_str = iprot.readString();
        struct.setQuery_strIsSet(true);
      }
    }
  
  }

  /**
   * Carries the outcome of one call: the return value under id 0 and the two declared exceptions
   * under ids 1 and 2. None of them is required, so every combination passes validate.
   */
  public static class search_user_result implements Serializable, Cloneable, Comparable<search_user_result>, TBase<search_user_result, search_user_result._Fields>   {
    private static final TStruct STRUCT_DESC = new TStruct("search_user_result");

    /**
     * Id 0 is the return value, and ids 1 and 2 are the exceptions. recv_search_user checks them
     * in that same order.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.LIST, (short)0);
    private static final TField SYS_EXCEPTION_FIELD_DESC = new TField("sysException", TType.STRUCT, (short)1);
    private static final TField LOGIC_EXCEPTION_FIELD_DESC = new TField("logicException", TType.STRUCT, (short)2);


    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory>();
    static {
      schemes.put(StandardScheme.class, new search_user_resultStandardSchemeFactory());
      schemes.put(org.apache.thrift.scheme.TupleScheme.class, new search_user_resultTupleSchemeFactory());
    }

    /**
     * As in the args struct, each field counts as set exactly when it is non-null.
     */
    public List<BBSearchResult> success;
    public BESystemException sysException;
    public BELogicException logicException;
    /**
    * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
    */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    
      SUCCESS((short)0, "success"),
      SYS_EXCEPTION((short)1, "sysException"),
      LOGIC_EXCEPTION((short)2, "logicException");
    
      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    
      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }
    
      /**
      * Find the _Fields constant that matches fieldId, or null if its not found.
      */
      public static _Fields findByThriftId(int fieldId) {
        switch(fieldId) {
          case 0: // SUCCESS
            return SUCCESS;
          case 1: // SYS_EXCEPTION
            return SYS_EXCEPTION;
          case 2: // LOGIC_EXCEPTION
            return LOGIC_EXCEPTION;
          default:
            return null;
        }
      }
    
      /**
      * Find the _Fields constant that matches fieldId, throwing an exception
      * if it is not found.
      */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
      }
    
      /**
      * Find the _Fields constant that matches name, or null if its not found.
      */
      public static _Fields findByName(String name) {
        return byName.get(name);
      }
    
      private final short _thriftId;
      private final String _fieldName;
    
      _Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
      }
    
      public short getThriftFieldId() {
        return _thriftId;
      }
    
      public String getFieldName() {
        return _fieldName;
      }
    }
  
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // success is described as a list of BBSearchResult structs, and the exceptions as plain
    // structs. The DEFAULT requirement level means validate checks none of them.
    tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(TType.STRUCT, BBSearchResult.class))));
    tmpMap.put(_Fields.SYS_EXCEPTION, new FieldMetaData("sysException", TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRUCT)));
    tmpMap.put(_Fields.LOGIC_EXCEPTION, new FieldMetaData("logicException", TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRUCT)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(search_user_result.class, metaDataMap);
    }
  
    public search_user_result() {
    }
  
    /**
     * Accepts any combination, including more than one non-null field. In that case
     * recv_search_user returns success and ignores the exceptions.
     */
    public search_user_result(
      List<BBSearchResult> success,
      BESystemException sysException,
      BELogicException logicException)
    {
      this();
      this.success = success;
      this.sysException = sysException;
      this.logicException = logicException;
    }
  
    /**
     * Performs a deep copy on <i>other</i>.
     */
    public search_user_result(search_user_result other) {
      // Builds a new list and copies each element through the BBSearchResult copy constructor, so
      // changes to the copy do not reach other's elements. Both exceptions are copied through
      // their own copy constructors.
      if (other.isSetSuccess()) {
        List<BBSearchResult> copiedSuccess = new ArrayList<BBSearchResult>(other.success.size());
        for (BBSearchResult element : other.success) {
          copiedSuccess.add(new BBSearchResult(element));
        }
        this.success = copiedSuccess;
      }
      if (other.isSetSysException()) {
        this.sysException = new BESystemException(other.sysException);
      }
      if (other.isSetLogicException()) {
        this.logicException = new BELogicException(other.logicException);
      }
    }
  
    public search_user_result deepCopy() {
      return new search_user_result(this);
    }
  
    @Override
    public void clear() {
      this.success = null;
      this.sysException = null;
      this.logicException = null;
    }
  
    /**
     * Gives 0 both when success is unset and when it is an empty list. Use isSetSuccess to tell
     * the two apart.
     */
    public int getSuccessSize() {
      return (this.success == null) ? 0 : this.success.size();
    }
  
    /**
     * Returns null, not an empty iterator, when success is unset, so callers must check before
     * iterating.
     */
    public Iterator<BBSearchResult> getSuccessIterator() {
      return (this.success == null) ? null : this.success.iterator();
    }
  
    /**
     * Creates the list on the first add. That first element therefore also marks success as set,
     * so an empty result can only be sent by assigning an empty list directly.
     */
    public void addToSuccess(BBSearchResult elem) {
      if (this.success == null) {
        this.success = new ArrayList<BBSearchResult>();
      }
      this.success.add(elem);
    }
  
    public List<BBSearchResult> getSuccess() {
      return this.success;
    }
  
    public search_user_result setSuccess(List<BBSearchResult> success) {
      this.success = success;
      return this;
    }
  
    public void unsetSuccess() {
      this.success = null;
    }
  
    /** Returns true if field success is set (has been assigned a value) and false otherwise */
    public boolean isSetSuccess() {
      return this.success != null;
    }
  
    /**
     * As with the args struct, passing true has no effect. Only false clears the list.
     */
    public void setSuccessIsSet(boolean value) {
      if (!value) {
        this.success = null;
      }
    }
  
    public BESystemException getSysException() {
      return this.sysException;
    }
  
    public search_user_result setSysException(BESystemException sysException) {
      this.sysException = sysException;
      return this;
    }
  
    public void unsetSysException() {
      this.sysException = null;
    }
  
    /** Returns true if field sysException is set (has been assigned a value) and false otherwise */
    public boolean isSetSysException() {
      return this.sysException != null;
    }
  
    public void setSysExceptionIsSet(boolean value) {
      if (!value) {
        this.sysException = null;
      }
    }
  
    public BELogicException getLogicException() {
      return this.logicException;
    }
  
    public search_user_result setLogicException(BELogicException logicException) {
      this.logicException = logicException;
      return this;
    }
  
    public void unsetLogicException() {
      this.logicException = null;
    }
  
    /** Returns true if field logicException is set (has been assigned a value) and false otherwise */
    public boolean isSetLogicException() {
      return this.logicException != null;
    }
  
    public void setLogicExceptionIsSet(boolean value) {
      if (!value) {
        this.logicException = null;
      }
    }
  
    /**
     * A null value unsets the chosen field. Any other value is cast to that field's type, and a
     * value of the wrong type throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
      switch (field) {
      case SUCCESS:
        if (value == null) {
          unsetSuccess();
        } else {
          setSuccess((List<BBSearchResult>)value);
        }
        break;
  
      case SYS_EXCEPTION:
        if (value == null) {
          unsetSysException();
        } else {
          setSysException((BESystemException)value);
        }
        break;
  
      case LOGIC_EXCEPTION:
        if (value == null) {
          unsetLogicException();
        } else {
          setLogicException((BELogicException)value);
        }
        break;
  
      }
    }
  
    public Object getFieldValue(_Fields field) {
      switch (field) {
      case SUCCESS:
        return getSuccess();
  
      case SYS_EXCEPTION:
        return getSysException();
  
      case LOGIC_EXCEPTION:
        return getLogicException();
  
      }
      throw new IllegalStateException();
    }
  
    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
      if (field == null) {
        throw new IllegalArgumentException();
      }
  
      switch (field) {
      case SUCCESS:
        return isSetSuccess();
      case SYS_EXCEPTION:
        return isSetSysException();
      case LOGIC_EXCEPTION:
        return isSetLogicException();
      }
      throw new IllegalStateException();
    }
  
    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof search_user_result)
        return this.equals((search_user_result)that);
      return false;
    }
  
    /**
     * Checks success, then sysException, then logicException, and returns false at the first
     * difference. Presence must match for each field, and set values are compared with their own
     * equals.
     */
    public boolean equals(search_user_result that) {
      if (that == null)
        return false;
  
      boolean this_present_success = true && this.isSetSuccess();
      boolean that_present_success = true && that.isSetSuccess();
      if (this_present_success || that_present_success) {
        if (!(this_present_success && that_present_success))
          return false;
        if (!this.success.equals(that.success))
          return false;
      }
  
      boolean this_present_sysException = true && this.isSetSysException();
      boolean that_present_sysException = true && that.isSetSysException();
      if (this_present_sysException || that_present_sysException) {
        if (!(this_present_sysException && that_present_sysException))
          return false;
        if (!this.sysException.equals(that.sysException))
          return false;
      }
  
      boolean this_present_logicException = true && this.isSetLogicException();
      boolean that_present_logicException = true && that.isSetLogicException();
      if (this_present_logicException || that_present_logicException) {
        if (!(this_present_logicException && that_present_logicException))
          return false;
        if (!this.logicException.equals(that.logicException))
          return false;
      }
  
      return true;
    }
  
    @Override
    public int hashCode() {
      // Every instance returns 0, which stays consistent with equals.
      return 0;
    }
  
    
    /**
     * Compares success, then sysException, then logicException. For each field an unset value
     * sorts before a set one, and the first nonzero comparison decides the result.
     */
    @Override
    public int compareTo(search_user_result other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }
  
      int lastComparison = 0;
    
      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess()) {
        // For two lists TBaseHelper.compareTo compares their sizes before their elements. For
        // example, a list of one result sorts before a list of two results.
        lastComparison = TBaseHelper.compareTo(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetSysException()).compareTo(other.isSetSysException());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSysException()) {
        lastComparison = TBaseHelper.compareTo(this.sysException, other.sysException);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetLogicException()).compareTo(other.isSetLogicException());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetLogicException()) {
        lastComparison = TBaseHelper.compareTo(this.logicException, other.logicException);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }
  
    public search_user_result._Fields fieldForId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
    }
    
  
    public void read(TProtocol iprot) throws TException {
      // The scheme is chosen by the protocol's scheme class, the same way as in the args struct.
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }
  
    public void write(TProtocol oprot) throws TException {
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
  
    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("search_user_result(");
  
      sb.append("success:");
      if (this.success == null) {
        sb.append("null");
      } else {
        sb.append(this.success);
      }
      sb.append(", ");
      sb.append("sysException:");
      if (this.sysException == null) {
        sb.append("null");
      } else {
        sb.append(this.sysException);
      }
      sb.append(", ");
      sb.append("logicException:");
      if (this.logicException == null) {
        sb.append("null");
      } else {
        sb.append(this.logicException);
      }
      sb.append(")");
      return sb.toString();
    }
  
    /**
     * There are no required fields here, so this accepts every state, including all three fields
     * unset.
     */
    public void validate() throws TException {
    }
  
    /**
     * Uses the same compact-protocol round trip as the args struct, with any TException wrapped in
     * an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }
  
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
        read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }
  
    private static class search_user_resultStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
      public search_user_resultStandardScheme getScheme() {
        return new search_user_resultStandardScheme();
      }
    }
  
    private static class search_user_resultStandardScheme extends StandardScheme<search_user_result> {
  
      /**
       * Fields may arrive in any order. A repeated id replaces the value read earlier, and ids
       * other than 0, 1 and 2 are skipped.
       */
      public void read(TProtocol iprot, search_user_result struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true)
        {
          schemeField = iprot.readFieldBegin();
          if (schemeField.type == TType.STOP) { 
            break;
          }
          switch (schemeField.id) {
            case 0: // SUCCESS
              // The list is read only under type code 15. Its count list.size presizes the ArrayList,
              // and each element is read as a BBSearchResult.
              if (schemeField.type == TType.LIST) {
                {
                  // list.size comes from the wire and presizes the ArrayList. Each element then
                  // reads itself from the same protocol, in order.
                  TList list = iprot.readListBegin();
                  struct.success = new ArrayList<BBSearchResult>(list.size);
                  BBSearchResult elem;
                  for (int index = 0; index < list.size; ++index)
                  {
                    elem = new BBSearchResult();
                    elem.read(iprot);
                    struct.success.add(elem);
                  }
                  iprot.readListEnd();
                }
                struct.setSuccessIsSet(true);
              } else { 
                TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;
            case 1: // SYS_EXCEPTION
              // sysException is read only when its field has type code 12 (STRUCT). Any other type
              // is skipped, as for an unknown id.
              if (schemeField.type == TType.STRUCT) {
                struct.sysException = new BESystemException();
                struct.sysException.read(iprot);
                struct.setSysExceptionIsSet(true);
              } else { 
                TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;
            case 2: // LOGIC_EXCEPTION
              // Follows the same type-12 rule as sysException, so a mismatched type leaves
              // logicException unset.
              if (schemeField.type == TType.STRUCT) {
                struct.logicException = new BELogicException();
                struct.logicException.read(iprot);
                struct.setLogicExceptionIsSet(true);
              } else { 
                TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
  
        // check for required fields of primitive type, which can't be checked in the validate method
        struct.validate();
      }
  
      /**
       * Writes only non-null fields, in id order 0, 1, 2, then the STOP marker. The list header
       * declares the element type STRUCT and the element count before the elements.
       */
      public void write(TProtocol oprot, search_user_result struct) throws TException {
        struct.validate();
  
        oprot.writeStructBegin(search_user_result.STRUCT_DESC);
        if (struct.success != null) {
          oprot.writeFieldBegin(search_user_result.SUCCESS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.success.size()));
            for (BBSearchResult elem : struct.success)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
        if (struct.sysException != null) {
          oprot.writeFieldBegin(search_user_result.SYS_EXCEPTION_FIELD_DESC);
          struct.sysException.write(oprot);
          oprot.writeFieldEnd();
        }
        if (struct.logicException != null) {
          oprot.writeFieldBegin(search_user_result.LOGIC_EXCEPTION_FIELD_DESC);
          struct.logicException.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }
  
    }
  
    private static class search_user_resultTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
      public search_user_resultTupleScheme getScheme() {
        return new search_user_resultTupleScheme();
      }
    }
  
    /**
     * A three-bit presence set comes first: bit 0 for success, bit 1 for sysException and bit 2
     * for logicException. Only the present values follow, in that order. For example, a result
     * with only logicException set writes the bit set {2} and then that one struct.
     */
    private static class search_user_resultTupleScheme extends org.apache.thrift.scheme.TupleScheme<search_user_result> {
  
      @Override
      public void write(TProtocol prot, search_user_result struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
          optionals.set(0);
        }
        if (struct.isSetSysException()) {
          optionals.set(1);
        }
        if (struct.isSetLogicException()) {
          optionals.set(2);
        }
        oprot.writeBitSet(optionals, 3);
        if (struct.isSetSuccess()) {
          {
            // The tuple form writes only the element count as an i32, with no element type,
            // because both sides already know the elements are BBSearchResult structs.
            oprot.writeI32(struct.success.size());
            for (BBSearchResult elem : struct.success)
            {
              elem.write(oprot);
            }
          }
        }
        if (struct.isSetSysException()) {
          struct.sysException.write(oprot);
        }
        if (struct.isSetLogicException()) {
          struct.logicException.write(oprot);
        }
      }
  
      @Override
      public void read(TProtocol prot, search_user_result struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Must read exactly three bits, matching the writer. Each value is then read only if its
        // bit is set, in the same order as write.
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0)) {
          {
            // The element type is fixed locally as STRUCT, because only the count comes from the
            // wire.
            TList list = new TList(TType.STRUCT, iprot.readI32());
            struct.success = new ArrayList<BBSearchResult>(list.size);
            BBSearchResult elem;
            for (int index = 0; index < list.size; ++index)
            {
              elem = new BBSearchResult();
              elem.read(iprot);
              struct.success.add(elem);
            }
          }
          struct.setSuccessIsSet(true);
        }
        if (incoming.get(1)) {
          struct.sysException = new BESystemException();
          struct.sysException.read(iprot);
          struct.setSysExceptionIsSet(true);
        }
        if (incoming.get(2)) {
          struct.logicException = new BELogicException();
          struct.logicException.read(iprot);
          struct.setLogicExceptionIsSet(true);
        }
      }
    }
  
  }

}
