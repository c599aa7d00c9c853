/*
 * Stand-in for the native library jscl of the HP-UX HIDS console (the
 * Version1_0 transport of communications/DefaultIdsMonComm), which can't be had
 * here. It carries the same SYN exchange and frames as the Version2_0 transport
 * (communications/ClientConnection.java) over plain TCP: it does NOT do TLS.
 *
 * open():  listens for the agents' event connections on
 *          hp.ids9000.bindInterface : hp.ids9000.adminPort (2984) and takes
 *          them in the background; a port that can't be bound throws
 *          IdsMonCommException("PORT_BUSY").
 * read():  never blocks: null, or the next event the agents sent.
 * write(): sends a request to <ipAddress> : hp.ids9000.agentPort (2985),
 *          opening or reusing the connection to that agent.
 * close(): closes everything.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define MAX_AGENTS 256
#define SYN_MSG 4
#define SYN 1
#define SYN_EXISTING 2
#define SYN_SUCCESS 3
#define SYN_REPLACE 5
#define CONSOLE_VERSION 0x04000002

typedef struct event {
	int response, error;
	char address[INET_ADDRSTRLEN];
	char *message;
	struct event *next;
} event_t;

typedef struct {
	int fd;
	char address[INET_ADDRSTRLEN];
} connection_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static event_t *first_event, *last_event;
static connection_t readers[MAX_AGENTS], writers[MAX_AGENTS];
static int listen_fd = -1;
static char bind_address[64] = "0.0.0.0";
static int agent_port = 2985;

/* ------------------------------------------------------------ helpers */

static void throw_comm(JNIEnv *env, const char *what)
{
	jclass cls = (*env)->FindClass(env, "com/hp/Sentinalv0101/communications/IdsMonCommException");
	if (cls != NULL)
		(*env)->ThrowNew(env, cls, what);
}

/* the value of a system property, or def */
static void property(JNIEnv *env, const char *name, const char *def, char *out, size_t size)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
			"(Ljava/lang/String;)Ljava/lang/String;");
	jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get,
			(*env)->NewStringUTF(env, name));
	const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
	snprintf(out, size, "%s", (chars && *chars) ? chars : def);
	if (chars)
		(*env)->ReleaseStringUTFChars(env, value, chars);
}

static int read_fully(int fd, unsigned char *buf, size_t len)
{
	size_t done = 0;
	while (done < len) {
		ssize_t n = recv(fd, buf + done, len - done, 0);
		if (n <= 0)
			return -1;
		done += n;
	}
	return 0;
}

static int write_fully(int fd, const unsigned char *buf, size_t len)
{
	size_t done = 0;
	while (done < len) {
		ssize_t n = send(fd, buf + done, len - done, MSG_NOSIGNAL);
		if (n <= 0)
			return -1;
		done += n;
	}
	return 0;
}

static uint32_t get_int(const unsigned char *p)
{
	return ((uint32_t) p[0] << 24) | ((uint32_t) p[1] << 16) | ((uint32_t) p[2] << 8) | p[3];
}

static void put_int(unsigned char *p, uint32_t v)
{
	p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v;
}

static int send_syn(int fd, unsigned char kind)
{
	unsigned char syn[6] = { SYN_MSG, 0, 0, 0, 1, kind };
	return write_fully(fd, syn, 6);
}

/* the slot of address in list, or -1; called with the lock held */
static int find(connection_t *list, const char *address)
{
	for (int i = 0; i < MAX_AGENTS; i++)
		if (list[i].fd >= 0 && strcmp(list[i].address, address) == 0)
			return i;
	return -1;
}

static int add(connection_t *list, int fd, const char *address)
{
	for (int i = 0; i < MAX_AGENTS; i++)
		if (list[i].fd < 0) {
			list[i].fd = fd;
			snprintf(list[i].address, sizeof(list[i].address), "%s", address);
			return i;
		}
	return -1;
}

static void drop(connection_t *list, int fd)
{
	pthread_mutex_lock(&lock);
	for (int i = 0; i < MAX_AGENTS; i++)
		if (list[i].fd == fd)
			list[i].fd = -1;
	pthread_mutex_unlock(&lock);
	close(fd);
}

/* ---------------------------------------------- agents' event connections */

typedef struct {
	int fd;
	char address[INET_ADDRSTRLEN];
} reader_arg_t;

/* SYN exchange, then queues every response or event frame the agent sends */
static void *reader(void *p)
{
	reader_arg_t arg = *(reader_arg_t *) p;
	unsigned char header[5], reply[6];
	free(p);

	pthread_mutex_lock(&lock);
	int existing = find(readers, arg.address);
	pthread_mutex_unlock(&lock);
	if (send_syn(arg.fd, existing >= 0 ? SYN_EXISTING : SYN) < 0
			|| read_fully(arg.fd, reply, 6) < 0 || reply[0] != SYN_MSG
			|| !(reply[5] == SYN_SUCCESS || (existing >= 0 && reply[5] == SYN_REPLACE))) {
		close(arg.fd);
		return NULL;
	}
	pthread_mutex_lock(&lock);
	existing = find(readers, arg.address);
	if (existing >= 0) {
		shutdown(readers[existing].fd, SHUT_RDWR);
		readers[existing].fd = -1;
	}
	add(readers, arg.fd, arg.address);
	pthread_mutex_unlock(&lock);

	while (read_fully(arg.fd, header, 5) == 0 && header[0] == 1) {
		uint32_t length = get_int(header + 1);
		if (length < 24 || length > (1 << 24))
			break;
		unsigned char *payload = malloc(length);
		if (read_fully(arg.fd, payload, length) < 0) {
			free(payload);
			break;
		}
		/* version(4) variable_len(4) response(4) request(4) error(4) msg_len(4) msg */
		uint32_t msg_len = get_int(payload + 20);
		event_t *e = calloc(1, sizeof(event_t));
		e->response = get_int(payload + 8);
		e->error = get_int(payload + 16);
		snprintf(e->address, sizeof(e->address), "%s", arg.address);
		if (msg_len > 0 && msg_len <= length - 24) {
			e->message = malloc(msg_len + 1);
			memcpy(e->message, payload + 24, msg_len);
			e->message[msg_len] = 0;
		}
		free(payload);
		pthread_mutex_lock(&lock);
		if (last_event)
			last_event->next = e;
		else
			first_event = e;
		last_event = e;
		pthread_mutex_unlock(&lock);
	}
	drop(readers, arg.fd);
	return NULL;
}

static void *acceptor(void *unused)
{
	int server = listen_fd;
	(void) unused;
	while (1) {
		struct sockaddr_in peer;
		socklen_t len = sizeof(peer);
		int fd = accept(server, (struct sockaddr *) &peer, &len);
		if (fd < 0)
			return NULL; /* closed */
		reader_arg_t *arg = malloc(sizeof(reader_arg_t));
		arg->fd = fd;
		inet_ntop(AF_INET, &peer.sin_addr, arg->address, sizeof(arg->address));
		pthread_t thread;
		pthread_create(&thread, NULL, reader, arg);
		pthread_detach(thread);
	}
}

/* ------------------------------------------------------------- natives */

JNIEXPORT void JNICALL Java_com_hp_Sentinalv0101_communications_DefaultIdsMonComm_open
		(JNIEnv *env, jobject self)
{
	char port[16];
	(void) self;
	property(env, "hp.ids9000.bindInterface", "0.0.0.0", bind_address, sizeof(bind_address));
	property(env, "hp.ids9000.adminPort", "2984", port, sizeof(port));
	int admin_port = atoi(port);
	property(env, "hp.ids9000.agentPort", "2985", port, sizeof(port));
	agent_port = atoi(port);
	for (int i = 0; i < MAX_AGENTS; i++)
		readers[i].fd = writers[i].fd = -1;

	struct sockaddr_in addr = { 0 };
	addr.sin_family = AF_INET;
	addr.sin_port = htons(admin_port);
	if (inet_pton(AF_INET, bind_address, &addr.sin_addr) != 1)
		addr.sin_addr.s_addr = htonl(INADDR_ANY);
	int one = 1;
	listen_fd = socket(AF_INET, SOCK_STREAM, 0);
	setsockopt(listen_fd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof(one));
	if (bind(listen_fd, (struct sockaddr *) &addr, sizeof(addr)) < 0 || listen(listen_fd, 20) < 0) {
		close(listen_fd);
		listen_fd = -1;
		throw_comm(env, "PORT_BUSY");
		return;
	}
	pthread_t thread;
	pthread_create(&thread, NULL, acceptor, NULL);
	pthread_detach(thread);
}

JNIEXPORT jobject JNICALL Java_com_hp_Sentinalv0101_communications_DefaultIdsMonComm_read
		(JNIEnv *env, jobject self)
{
	(void) self;
	pthread_mutex_lock(&lock);
	event_t *e = first_event;
	if (e) {
		first_event = e->next;
		if (!first_event)
			last_event = NULL;
	}
	pthread_mutex_unlock(&lock);
	if (!e)
		return NULL;

	jclass cls = (*env)->FindClass(env, "com/hp/Sentinalv0101/communications/IdsCommunicationEvent");
	jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/String;ILjava/lang/String;)V");
	jstring message = e->message ? (*env)->NewStringUTF(env, e->message) : NULL;
	jobject event = (*env)->NewObject(env, cls, init, e->response,
			(*env)->NewStringUTF(env, e->address), e->error, message);
	free(e->message);
	free(e);
	return event;
}

/* connects to the agent and answers its SYN; -1 when it can't */
static int connect_agent(const char *address)
{
	struct sockaddr_in addr = { 0 }, local = { 0 };
	unsigned char syn[6];
	addr.sin_family = local.sin_family = AF_INET;
	addr.sin_port = htons(agent_port);
	if (inet_pton(AF_INET, address, &addr.sin_addr) != 1)
		return -1;
	int fd = socket(AF_INET, SOCK_STREAM, 0);
	if (inet_pton(AF_INET, bind_address, &local.sin_addr) == 1)
		bind(fd, (struct sockaddr *) &local, sizeof(local));
	if (connect(fd, (struct sockaddr *) &addr, sizeof(addr)) < 0
			|| read_fully(fd, syn, 6) < 0 || syn[0] != SYN_MSG || syn[5] != SYN
			|| send_syn(fd, SYN_SUCCESS) < 0) {
		close(fd);
		return -1;
	}
	return fd;
}

JNIEXPORT void JNICALL Java_com_hp_Sentinalv0101_communications_DefaultIdsMonComm_write
		(JNIEnv *env, jobject self, jint type, jstring ipAddress, jstring message)
{
	(void) self;
	const char *address = (*env)->GetStringUTFChars(env, ipAddress, NULL);
	const char *text = message ? (*env)->GetStringUTFChars(env, message, NULL) : NULL;
	size_t msg_len = text ? strlen(text) : 0;
	size_t length = 5 + 16 + msg_len;
	unsigned char *frame = malloc(length);
	frame[0] = 1;
	put_int(frame + 1, 16 + msg_len);
	put_int(frame + 5, CONSOLE_VERSION);
	put_int(frame + 9, 0);
	put_int(frame + 13, type);
	put_int(frame + 17, msg_len);
	memcpy(frame + 21, text ? text : "", msg_len);

	int sent = 0;
	for (int attempt = 0; attempt < 2 && !sent; attempt++) {
		pthread_mutex_lock(&lock);
		int slot = find(writers, address);
		int fd = slot >= 0 ? writers[slot].fd : -1;
		pthread_mutex_unlock(&lock);
		unsigned char peek;
		if (fd >= 0 && recv(fd, &peek, 1, MSG_PEEK | MSG_DONTWAIT) == 0) {
			drop(writers, fd); /* the agent closed it */
			fd = -1;
		}
		if (fd < 0) {
			if ((fd = connect_agent(address)) < 0)
				break;
			pthread_mutex_lock(&lock);
			add(writers, fd, address);
			pthread_mutex_unlock(&lock);
		}
		if (write_fully(fd, frame, length) == 0)
			sent = 1;
		else
			drop(writers, fd);
	}
	free(frame);
	if (text)
		(*env)->ReleaseStringUTFChars(env, message, text);
	(*env)->ReleaseStringUTFChars(env, ipAddress, address);
	if (!sent)
		throw_comm(env, "NO_AGENT");
}

JNIEXPORT void JNICALL Java_com_hp_Sentinalv0101_communications_DefaultIdsMonComm_close
		(JNIEnv *env, jobject self)
{
	(void) env; (void) self;
	pthread_mutex_lock(&lock);
	for (int i = 0; i < MAX_AGENTS; i++) {
		if (readers[i].fd >= 0)
			shutdown(readers[i].fd, SHUT_RDWR);
		if (writers[i].fd >= 0)
			close(writers[i].fd);
		writers[i].fd = -1;
	}
	if (listen_fd >= 0) {
		shutdown(listen_fd, SHUT_RDWR);
		close(listen_fd);
		listen_fd = -1;
	}
	pthread_mutex_unlock(&lock);
}
